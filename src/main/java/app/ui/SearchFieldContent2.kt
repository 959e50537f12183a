/*
 * Draws one of five small composable bodies over a single shared f0_2 holder, picked by caseIndex.
 * Cases 0 and 1 draw a 22-sized icon chosen by the Boolean value, with a "Search" or "Search
 * Labels" description. Case 2 draws a Y1_2.l button with a remembered StateActions callback, and
 * case 3 draws a Q1_2.b field bound to the value as a String. Case 4 wraps the value, called as a
 * composable, in its own node, and any other index hands the Boolean to
 * LabelComposables.visibilityContent. Every case except 2 casts state.value to its own type, so
 * the holder's contents must match the index used.
 */
package app.ui

import app.ui.content.K0_2
import app.ui.content.M0_2
import app.ui.content.Q1_2
import app.ui.content.Y1_2
import app.label.screens.StateSetters
import app.labels.LabelComposables
import app.notes.editor.SearchComposables
import app.state.f0_2

// Each case index selects one of the composable bodies that share this class.
class SearchFieldContent2(val state: f0_2, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes caseIndex at 5, which no named case matches, so this instance always uses the last
     * branch.
     */
    constructor(state: f0_2) : this(state, 5) {
        // Makes sure the shared label composables are initialized.
        LabelComposables.labelContent
    }

    /**
     * Returns Unit for every index; all cases other than 4 share the same skip test on the low two
     * bits of the changed flags.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = composerArg as e0.p_2
                // Worked case: changed = 2 gives 2 and 3 = 2, so when E() is true V() runs and
                // nothing is drawn. changed = 0 gives 0, which always draws.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    (composer as e0.u_2).V()
                } else {
                    M0_2.b(
                        if (this.state.value as Boolean) Y5.e_2.n0() else o5.i_2.I(),
                        "Search",
                        androidx.compose.foundation.layout.c_2.g(q0.n.a, 22f),
                        0L,
                        composer,
                        432,
                        8
                    )
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as e0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    (composer as e0.u_2).V()
                } else {
                    M0_2.b(
                        if (this.state.value as Boolean) Y5.e_2.n0() else o5.i_2.I(),
                        "Search Labels",
                        androidx.compose.foundation.layout.c_2.g(q0.n.a, 22f),
                        0L,
                        composer,
                        432,
                        8
                    )
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as e0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    (composer as e0.u_2).V()
                } else {
                    val composerImpl = composer as e0.u_2
                    composerImpl.a0(1773922953)
                    var remembered = composerImpl.P()
                    // StateActions(this.state, 19) is built only when P() returns e0.o_2.a, then
                    // reused as onClick; the icon comes from SearchComposables.searchButtonIcon.
                    if (remembered === e0.o_2.a) {
                        remembered = StateActions(this.state, 19)
                        composerImpl.l0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.q(false)
                    Y1_2.l(
                        onClick,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        SearchComposables.searchButtonIcon,
                        composerImpl,
                        805306374,
                        510
                    )
                }
                return Unit
            }

            3 -> {
                val composer = composerArg as e0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    (composer as e0.u_2).V()
                } else {
                    val state = this.state
                    // The field text is the holder's value as a String. StateSetters(state, 2),
                    // built once, is the change handler, and SearchComposables.searchPlaceholder
                    // is passed alongside it.
                    val label = state.value as String
                    val composerImpl = composer as e0.u_2
                    composerImpl.a0(1773900608)
                    var remembered = composerImpl.P()
                    if (remembered === e0.o_2.a) {
                        remembered = StateSetters(state, 2)
                        composerImpl.l0(remembered)
                    }
                    val onValueChange = remembered as Function1<*, *>
                    composerImpl.q(false)
                    Q1_2.b(
                        label,
                        onValueChange,
                        null,
                        false,
                        false,
                        null,
                        SearchComposables.searchPlaceholder,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        composerImpl,
                        1572912,
                        12582912,
                        0,
                        8257468
                    )
                }
                return Unit
            }

            4 -> {
                val composer = composerArg as e0.p_2
                val changed = (changedArg as Number).toInt()
                // Uses S(forceBit, shouldCompose) in place of the E() test. For example, changed =
                // 3 gives shouldCompose true and forceBit 1, while changed = 2 gives shouldCompose
                // false and forceBit 0.
                val shouldCompose = (changed and 3) != 2
                val forceBit = changed and 1
                val composerImpl = composer as e0.u_2
                if (composerImpl.S(forceBit, shouldCompose)) {
                    val modifier = q0.n.a
                    var remembered = composerImpl.P()
                    if (remembered === e0.o_2.a) {
                        // K0_2(3) is built once and passed with false to X0.n.a to form the node's
                        // modifier.
                        remembered = K0_2(3)
                        composerImpl.l0(remembered)
                    }
                    val semanticsModifier = X0.n.a(modifier, false, remembered as Function1<*, *>)
                    val measurePolicy = D.o_2.d(q0.c_2.a, false)
                    val compositeKey = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = q0.a_2.d(composerImpl, semanticsModifier)
                    val nodeFactory = P0.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.o0()
                    }
                    e0.b_2.t(composerImpl, measurePolicy, P0.k_2.g)
                    e0.b_2.t(composerImpl, localMap, P0.k_2.f)
                    val setCompositeKey = P0.k_2.j
                    if (composerImpl.S || composerImpl.P() != compositeKey) {
                        kotlin.text.a_2.w(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    e0.b_2.t(composerImpl, materialized, P0.k_2.d)
                    @Suppress("UNCHECKED_CAST")
                    (this.state.value as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    // V() is called on the skip path instead of drawing anything.
                    composerImpl.V()
                }
                return Unit
            }

            else -> {
                val composer = composerArg as e0.p_2
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as e0.u_2).E()) {
                    (composer as e0.u_2).V()
                } else {
                    // Default case, also reached through the one-argument constructor: the Boolean
                    // value is passed with flag 0 to LabelComposables.visibilityContent.
                    val value = this.state.value as Boolean
                    LabelComposables.visibilityContent.invoke(value, composer, 0)
                }
                return Unit
            }
        }
    }
}
