/*
 * Builds several unrelated pieces of screen content behind one two-argument function type, with
 * `lambdaId` picking the branch and `captured` holding the single value that branch reads.
 * Branches 0–2, 6, 7 and the final one emit content and return Unit. Branches 3–5 return a text
 * label read from `captured`, and they never read `o1`. The branches that emit a node share one
 * call order: read the key hash and locals, materialize the modifier, take the `S` path to
 * `k(nodeFactory)` or else call `o0()`, write the measure policy, locals, hash and modifier, emit
 * the children, and finish with `q(true)`.
 */
package app.ui

import D.p0_2
import D.t0_2
import app.ui.content.T2_2
import app.ui.content.Y1_2
import app.ui.content.n3_2
import app.ui.content.o3_2
import app.ui.content.z2_2
import android.app.RemoteAction
import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.ui.platform.LocalContext
import app.components.ComponentSingletons
import app.model.TextHolder
import app.prefs.PreferenceStore
import com.drarotro.noteskeeper.MainActivity
import com.google.firebase.auth.FirebaseUser
import java.util.Arrays

/**
 * `lambdaId` is fixed at construction and is never reassigned. Each branch casts `captured` to the
 * type it needs, so passing a value of another type for that id throws ClassCastException as soon
 * as the branch runs.
 */
class HomeScreenContent(val captured: Any?, val lambdaId: Int) : (Any?, Any?) -> Any {

    /**
     * In most branches `o` is the composer and `o1` is an Int of flags. Any id outside 0–8 falls
     * through to the final branch.
     */
    override fun invoke(o: Any?, o1: Any?): Any {
        when (lambdaId) {
            0 -> {
                // Round avatar: profile photo if present, otherwise the user's initial
                val composer = o as e0.p_2
                // Content is skipped only when the low two bits of the flags equal 2 and `E()` is
                // true. For example, flags 6 gives 6 and 3 = 2, which may skip, while flags 7
                // gives 3, which always emits.
                if (((o1 as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    composer.V()
                } else {
                    val modifier = q0.n.a
                    val clipped = m1.s_2.e(androidx.compose.foundation.layout.c_2.g(modifier, 40f), L.f_2.a)
                    // The cast accepts null, and every later read of `user` is null-safe. With no
                    // user, the background takes the `x0.r_2.b` colour and the initial falls back
                    // to 'U'.
                    val user = captured as FirebaseUser?
                    val background = androidx.compose.foundation.a_2.b(
                        clipped,
                        if (user?.photoUrl != null) x0.r_2.i else x0.r_2.b,
                        x0.J_2.a,
                    )
                    val measurePolicy = D.o_2.d(q0.c_2.e, false)
                    val composerImpl = composer as e0.u_2
                    // The hash is computed before the node is opened, and it is compared against
                    // `P()` further down.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = q0.a_2.d(composer, background)
                    val nodeFactory = P0.k_2.b
                    composerImpl.e0()
                    // With `S` set, the node is built from `nodeFactory`; otherwise `o0()` is
                    // called. Exactly one of the two runs before the property writes that follow.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e0.b_2.t(composer, measurePolicy, P0.k_2.g)
                    e0.b_2.t(composer, localMap, P0.k_2.f)
                    val setCompositeKeyHash = P0.k_2.j
                    // The hash is written for a new node, or when the stored value differs. A
                    // repeat pass with the same hash skips this write.
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        kotlin.text.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    e0.b_2.t(composer, materializedModifier, P0.k_2.d)
                    // This repeats the photoUrl test used for the background colour, so a
                    // transparent background always pairs with the photo and the `x0.r_2.b` colour
                    // always pairs with the initial.
                    if (user?.photoUrl != null) {
                        // Each of the two branches passes its own constant to `a0` and ends with
                        // `q(false)`. The final `q(true)` pairs with the node opened above, so the
                        // calls must stay balanced if a branch changes.
                        composerImpl.a0(-1053147284)
                        n2.c_2.b(
                            e3.s_2.g(user.photoUrl, composer),
                            "Profile Picture",
                            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            432,
                            120,
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(-1052842275)
                        // The first character of the display name is preferred, then that of the
                        // email. For example, "alice" gives 'a', shown as "A". An empty display
                        // name yields null from `firstOrNull` and moves on to the email.
                        val initial = user?.displayName?.firstOrNull()
                            ?: user?.email?.firstOrNull()
                            ?: 'U'
                        val text = initial.toString().uppercase()
                        val fontSize = m1.s_2.k(16)
                        val fontWeight = e1.k_2.g
                        T2_2.d(
                            text, null, x0.r_2.e_3, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 1597824, 0, 262058,
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                }
                return Unit
            }

            1 -> {
                val composer = o as e0.p_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    composer.V()
                } else {
                    // `captured` becomes the click callback and the shared icon content becomes
                    // the body. Nothing else from `captured` is read.
                    val icon = ComponentSingletons.iconContent
                    @Suppress("UNCHECKED_CAST")
                    Y1_2.g(captured as () -> Unit, null, false, null, null, null, icon, composer, 1572864, 62)
                }
                return Unit
            }

            2 -> {
                val composer = o as e0.p_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    composer.V()
                } else {
                    // The text value is read again on every invocation, so the shown text matches
                    // the holder at the time of each pass. Its style is field `k` of the object
                    // read through `o3_2.a`.
                    val text = (captured as TextHolder).text.value
                    val typographyLocal = o3_2.a
                    T2_2.d(
                        text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ((composer as e0.u_2).j(typographyLocal) as n3_2).k, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }

            // Branches 3–5 take only the composer from `o`. Each one wraps a single property read
            // between `a0` with a fixed constant and `q(false)`, and returns a String instead of
            // Unit.
            3 -> {
                val composerImpl = o as e0.u_2
                composerImpl.a0(666084174)
                val label = (captured as P.d_2).b
                composerImpl.q(false)
                return label
            }

            4 -> {
                val composerImpl = o as e0.u_2
                composerImpl.a0(950061013)
                // `label` is typed as nullable, and `toString()` turns it into a String either
                // way.
                val label: CharSequence? = (captured as TextClassification).label
                val text = label.toString()
                composerImpl.q(false)
                return text
            }

            5 -> {
                val composerImpl = o as e0.u_2
                composerImpl.a0(-1376593684)
                val title = (captured as RemoteAction).title.toString()
                composerImpl.q(false)
                return title
            }

            6 -> {
                // This gating differs from branch 0: both values are passed to `S`. For example,
                // flags 2 gives shouldCompose false and forceFlag 0, while flags 3 gives true and
                // 1. When `S` returns false, only `V()` runs.
                val changed = (o1 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = o as e0.u_2
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    // The title string is obtained from `K_2.i` using the fixed resource id. It is
                    // both a key for the cached block and its content.
                    val paneTitle = app.compose.ui.K_2.i(composerImpl, 2131689609)
                    val holder = captured as W2.h
                    val startPadding = a0.i_2.a
                    val endPadding = a0.i_2.b
                    // Start and end padding come from `a0.i_2`, the top is 0, and 10 is passed as
                    // the final argument. The base modifier is `holder.b`.
                    val padded = androidx.compose.foundation.layout.c_2.j(
                        holder.b as q0.q_2,
                        startPadding,
                        0.0f,
                        endPadding,
                        10,
                    )
                    val companion = q0.n.a
                    val titleChanged = composerImpl.f(paneTitle)
                    var semanticsBlock = composerImpl.P()
                    // The block from `P()` is reused unless `f(paneTitle)` reports a change or the
                    // slot holds the marker `e0.o_2.a`. A new `Y` block is then stored with `l0`,
                    // so later passes with the same title keep the same block.
                    if (titleChanged || semanticsBlock === e0.o_2.a) {
                        semanticsBlock = app.ui.content.Y(paneTitle, 0)
                        composerImpl.l0(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = padded.m(X0.n.a(companion, false, semanticsBlock as (Any?) -> Any?))
                    val measurePolicy = D.o_2.d(q0.c_2.a, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = q0.a_2.d(composerImpl, modifier)
                    val nodeFactory = P0.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
                    e0.b_2.t(composerImpl, measurePolicy, P0.k_2.g)
                    e0.b_2.t(composerImpl, localMap, P0.k_2.f)
                    val setCompositeKeyHash = P0.k_2.j
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        kotlin.text.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    e0.b_2.t(composerImpl, materializedModifier, P0.k_2.d)
                    (holder.d as m0.n).invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            7 -> {
                val changed = (o1 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = o as e0.u_2
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    // The arrangement and alignment constants, together with the 54 flags, give
                    // the measure policy of the node that hosts `owner.f`.
                    val arrangement = D.j_2.b
                    val verticalAlignment = q0.c_2.k
                    val owner = captured as z2_2
                    val modifier = q0.n.a
                    val measurePolicy = p0_2.a(arrangement, verticalAlignment, composerImpl, 54)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = q0.a_2.d(composerImpl, modifier)
                    val nodeFactory = P0.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
                    e0.b_2.t(composerImpl, measurePolicy, P0.k_2.g)
                    e0.b_2.t(composerImpl, localMap, P0.k_2.f)
                    val setCompositeKeyHash = P0.k_2.j
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        kotlin.text.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    e0.b_2.t(composerImpl, materializedModifier, P0.k_2.d)
                    // `owner.f` receives `t0_2.a` as its scope argument, the composer, and 6 as
                    // flags.
                    owner.f.invoke(t0_2.a, composerImpl, 6)
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            8 -> {
                val changed = (o1 as Number).toInt()
                val shouldCompose = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = o as e0.u_2
                if (composerImpl.S(forceFlag, shouldCompose)) {
                    throw NullPointerException()
                }
                // Reached only when `S` returns false. It skips the content and returns Unit.
                composerImpl.V()
                return Unit
            }

            else -> {
                // Activity content: navigation host starting at the PIN screen when a PIN is set
                val composer = o as e0.p_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    composer.V()
                } else {
                    // No extra navigators are supplied, so the copy on the next lines passes an
                    // empty array as the inputs.
                    val navigators = arrayOf<q2.T_2>()
                    val composerImpl = composer as e0.u_2
                    composerImpl.b0(-312215566)
                    val context = composerImpl.j(LocalContext) as Context
                    val inputs = Arrays.copyOf(navigators, 0)
                    val navigator = r2.r_2(context, 0)
                    // The nav controller is built between `b0` and `q(false)` from the context, a
                    // navigator tied to that context, and the `Y2.c_2` value.
                    val navController = n0.k_2.d(
                        inputs,
                        Y2.c_2(20, r2.q_2.d, navigator),
                        q1.y_2(context, 4),
                        composerImpl,
                        72,
                        4,
                    ) as q2.F_2
                    composerImpl.q(false)
                    // `PreferenceStore` must have been initialized before this content runs.
                    // Otherwise every composition of this branch throws IllegalStateException.
                    val preferences = PreferenceStore.preferences
                        ?: throw IllegalStateException("Do you forget to call initialize() first?")
                    // Only the presence of the "pin_lock" key matters, not its value. If the key
                    // is present, navigation starts at "pin_screen"; if not, it starts at
                    // "home_screen".
                    val startDestination = if (preferences.contains("pin_lock")) "pin_screen" else "home_screen"
                    val activity = captured as MainActivity
                    // `captured` must be the MainActivity. Its `userPref` and `viewModel` are
                    // handed to the navigation content together with the chosen start destination.
                    n2.c_2.c(startDestination, navController, activity.userPref, activity.viewModel, composer, 0)
                }
                return Unit
            }
        }
    }
}
