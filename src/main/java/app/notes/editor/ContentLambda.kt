/*
 * Packs five composable bodies into one Function3, with kind choosing the branch and captured and
 * block holding the two values that branch needs. Kind 0 shows m1.o_2.b with a cached StateAction
 * and a StateContent body. Kind 1 returns what J0.H_2.a builds from an interaction source and a
 * pointer input handler. Kind 2 returns the q0.q_2 that block builds from an animated value. Kind
 * 3 refills a reused builder through block. Any other kind lays out a card for a UrlMetadata.
 * Kinds 0 to 3 share one caching pattern: read with P(), and build and store with l0 only when P()
 * returns the sentinel e0.o_2.a or an f/h check reports a change.
 */
package app.notes.editor

import app.ui.content.T2_2
import app.ui.content.Y1_2
import app.ui.content.n3_2
import app.ui.content.o3_2

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import app.notes.common.StateAction
import app.notes.common.StateContent
import app.notes.components.EditorComposables
import app.notes.state.EffectLambda

import com.drarotro.noteskeeper.model.firebase.UrlMetadata

import app.state.j1_2

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Only the kind read in invoke separates the behaviours, so the same class serves as several
 * unrelated lambdas.
 */
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Kinds 0, 1, 2 and 3 each have their own branch, and any other value, for example 4 or -1,
     * falls to the UrlMetadata card branch.
     */
    @JvmField
    val kind: Int

    /**
     * Its expected type depends on kind: e0.f0_2 for 0, B.k_2 for 1, Function0 for 2 and for the
     * card branch, and y.c_2 for 3.
     */
    @JvmField
    val captured: Any?

    @JvmField
    val block: Any?

    constructor(kind: Int, captured: Any?, block: Any?) {
        this.kind = kind
        this.captured = captured
        this.block = block
    }

    /**
     * Sets the same three fields as the other constructor, with the arguments in a different order
     * and block typed as Function1. Kinds 0 to 3 cast block to Function1, while the card branch
     * casts it to UrlMetadata, so this constructor fits kinds 0 to 3 only.
     */
    constructor(block: Function1<*, *>, captured: Any?, kind: Int) {
        this.kind = kind
        this.block = block
        this.captured = captured
    }

    /**
     * Each branch starts with casts on p1, p2 and p3. Arguments of the wrong type throw
     * ClassCastException before any composer call is made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            p1 as r.t_2
            val composer = p2 as e0.p_2
            (p3 as Number).toInt()
            val modifier = q1.v_2(3)
            val composer1 = composer as e0.u_2
            composer1.a0(-2014322340)
            var rememberedValue = composer1.P()
            val lambda = captured as e0.f0_2
            // On a miss, a StateAction with code 28 wrapping captured is built and stored with l0.
            // Otherwise the value P() returned is used as it is, and a later change to captured
            // does not replace it.
            if (rememberedValue == e0.o_2.a) {
                rememberedValue = StateAction(lambda, 28)
                composer1.l0(rememberedValue)
            }
            val lambda1 = rememberedValue as Function0<*>
            composer1.q(false)
            // The content lambda is StateContent(2, block, captured), so the action and the
            // content both receive the same captured e0.f0_2.
            m1.o_2.b(
                lambda1,
                modifier,
                m0.o_2.e(-658591509, StateContent(2, block as Function1<*, *>, lambda), composer1),
                composer1,
                438,
                0,
            )
            Unit
        }

        1 -> {
            p1 as q0.q_2?
            val composer2 = p2 as e0.p_2
            (p3 as Number).toInt()
            val composer21 = composer2 as e0.u_2
            composer21.a0(-102778667)
            var pointerInputScope = composer21.P()
            // The coroutine scope comes from N_2.g(EmptyCoroutineContext, composer21). It is
            // created only on a sentinel miss, so every later pass gets the stored scope back.
            if (pointerInputScope == e0.o_2.a) {
                pointerInputScope = app.state.N_2.g(EmptyCoroutineContext, composer21)
                composer21.l0(pointerInputScope)
            }
            val coroutineScope = pointerInputScope as CoroutineScope
            var rememberedValue1 = composer21.P()
            // This cached e0.f0_2 is shared by the EffectLambda and by the M.D0_2 handler below,
            // so both work on one value.
            if (rememberedValue1 == e0.o_2.a) {
                rememberedValue1 = e0.b_2.n(null)
                composer21.l0(rememberedValue1)
            }
            val lambda3 = rememberedValue1 as e0.f0_2
            val lambda2 = e0.b_2.s(block as Function1<*, *>, composer21)
            val interactionSource = captured as B.k_2
            val sourceChanged = composer21.f(interactionSource)
            var lambda4 = composer21.P()
            // f(interactionSource) returning true forces a new EffectLambda, so the effect passed
            // to N_2.b always captures the current source.
            if (sourceChanged || lambda4 == e0.o_2.a) {
                lambda4 = EffectLambda(15, lambda3, interactionSource)
                composer21.l0(lambda4)
            }
            app.state.N_2.b(interactionSource, lambda4 as Function1<*, *>, composer21)
            val modifier = q0.n.a
            // The non-short-circuit or runs all three h/f checks on every pass. Writing || would
            // skip the later checks whenever an earlier one is true.
            val inputsChanged = composer21.h(coroutineScope) or composer21.f(interactionSource) or composer21.f(lambda2)
            var lambda5 = composer21.P()
            if (inputsChanged || lambda5 == e0.o_2.a) {
                lambda5 = M.D0_2(coroutineScope, lambda3, interactionSource, lambda2)
                composer21.l0(lambda5)
            }
            // The handler is rebuilt whenever the scope, the source or lambda2 reports a change.
            // The value from J0.H_2.a is returned as this kind's result.
            val result = J0.H_2.a(modifier, interactionSource, lambda5 as PointerInputEventHandler)
            composer21.q(false)
            result
        }

        2 -> {
            p1 as q0.q_2?
            val composer4 = p2 as e0.p_2
            (p3 as Number).toInt()
            val composer5 = composer4 as e0.u_2
            composer5.a0(759876635)
            var rememberedValue2 = composer5.P()
            // targetState is built from captured only on the first miss. A different captured on
            // later calls is never turned into a new state here.
            if (rememberedValue2 == e0.o_2.a) {
                rememberedValue2 = e0.b_2.j(captured as Function0<*>)
                composer5.l0(rememberedValue2)
            }
            val targetState = rememberedValue2 as j1_2
            var rememberedValue3 = composer5.P()
            // The animatable starts from the a field of targetState's current w0.b_2 value,
            // together with X.S_2.b and a w0.b_2 made from X.S_2.c, and is created only once.
            if (rememberedValue3 == e0.o_2.a) {
                val initialValue = (targetState.value as w0.b_2).a
                val initialOffset = w0.b_2(initialValue)
                val animationSpec = X.S_2.b
                val threshold = X.S_2.c
                val thresholdOffset = w0.b_2(threshold)
                rememberedValue3 = s.c_2(initialOffset, animationSpec, thresholdOffset, 8)
                composer5.l0(rememberedValue3)
            }
            val animatable = rememberedValue3 as s.c_2
            val unit = Unit
            val animatableChanged = composer5.h(animatable)
            var effect = composer5.P()
            // The X.Q_2 effect links targetState to the animatable. It is rebuilt only when
            // h(animatable) reports a change, and it is run through N_2.d with Unit as its key.
            if (animatableChanged || effect == e0.o_2.a) {
                effect = X.Q_2(targetState, animatable, null)
                composer5.l0(effect)
            }
            app.state.N_2.d(composer5, unit, effect as Function2<*, *, *>)
            val minimumHorizontalSize = animatable.c
            val sizeChanged = composer5.f(minimumHorizontalSize)
            var function0 = composer5.P()
            // The provider reads animatable.c through X.M_2 and is rebuilt when f(animatable.c) is
            // true. block therefore always receives a provider for the current value.
            if (sizeChanged || function0 == e0.o_2.a) {
                function0 = X.M_2(minimumHorizontalSize, 0)
                composer5.l0(function0)
            }
            val valueProvider = function0 as Function0<*>
            // block must return a q0.q_2, or the cast throws. Its result becomes this kind's
            // return value.
            val result = (block as Function1<Any?, Any?>).invoke(valueProvider) as q0.q_2
            composer5.q(false)
            result
        }

        3 -> {
            p1 as D.w_2?
            val composer6 = p2 as e0.p_2
            val intValue = (p3 as Number).toInt()
            // shouldCompose is false only when bits 0x11 of p3 equal exactly 16. For example, p3 =
            // 16 gives false and p3 = 17 gives true. S then gets bit 0 and this flag to decide
            // whether the body runs.
            val shouldCompose = (intValue and 0x11) != 16
            val composer7 = composer6 as e0.u_2
            if (composer7.S(intValue and 1, shouldCompose)) {
                var value5 = composer7.P()
                if (value5 == e0.o_2.a) {
                    value5 = y.e_2()
                    composer7.l0(value5)
                }
                val builder = value5 as y.e_2
                // The builder is taken back from P() on every pass after the first, so its a
                // collection is cleared first. Without this, what block adds would pile up across
                // passes.
                builder.a.clear()
                (block as Function1<Any?, Any?>).invoke(builder)
                // The builder's contents are handed to builder.a together with captured as y.c_2.
                builder.a(captured as y.c_2, composer7, 0)
            } else {
                composer7.V()
            }
            Unit
        }

        else -> {
            p1 as D.w_2
            val composer8 = p2 as e0.p_2
            val intValue = (p3 as Number).toInt()
            // The card is laid out unless bits 0x11 of p3 equal 16 and E() returns true. For
            // example, p3 = 16 with E() true leads to V() instead.
            if ((intValue and 0x11) != 16 || !(composer8 as e0.u_2).E()) {
                val modifier = q0.n.a
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                // The outer node uses the layout policy from D.o_2.d(q0.c_2.a, false), applied
                // over androidx.compose.foundation.layout.c_2.a.
                val composeNode = D.o_2.d(q0.c_2.a, false)
                val u2 = composer8 as e0.u_2
                val hash = u2.T.hashCode()
                var currentCompositionLocalMap = u2.l()
                var map = q0.a_2.d(composer8, fillMaxWidth)
                val nodeFactory = P0.k_2.b
                u2.e0()
                // u2.S picks between k(nodeFactory) and o0(). The three e0.b_2.t calls that follow
                // then set the policy, the local map and the modifier under the keys g, f and d.
                if (u2.S) {
                    u2.k(nodeFactory)
                } else {
                    u2.o0()
                }
                e0.b_2.t(composer8, composeNode, P0.k_2.g)
                e0.b_2.t(composer8, currentCompositionLocalMap, P0.k_2.f)
                // w is called with the hash only when S is set or P() differs from the current
                // hash, so an unchanged hash skips the call.
                if (u2.S || u2.P() != hash) {
                    kotlin.text.a_2.w(hash, u2, hash, P0.k_2.j)
                }
                e0.b_2.t(composer8, map, P0.k_2.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // The inner node takes a_2.k(q0.n.a, 16f) as its modifier and the D.u_2.a policy
                // built from D.j_2.c and q0.c_2.m. It repeats the outer node's setup steps in the
                // same order.
                val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f)
                val columnPolicy = D.u_2.a(D.j_2.c, q0.c_2.m, composer8, 0)
                val hash2 = u2.T.hashCode()
                currentCompositionLocalMap = u2.l()
                map = q0.a_2.d(composer8, paddedModifier)
                u2.e0()
                if (u2.S) {
                    u2.k(nodeFactory)
                } else {
                    u2.o0()
                }
                e0.b_2.t(composer8, columnPolicy, P0.k_2.g)
                e0.b_2.t(composer8, currentCompositionLocalMap, P0.k_2.f)
                if (u2.S || u2.P() != hash2) {
                    kotlin.text.a_2.w(hash2, u2, hash2, P0.k_2.j)
                }
                e0.b_2.t(composer8, map, P0.k_2.d)
                val metadata = block as UrlMetadata
                val imageUrl = metadata.imageUrl
                // The a0 and q(false) pair wraps the image block whether or not imageUrl is null,
                // so both paths go through the same group calls.
                u2.a0(-323246190)
                // The image is drawn only when imageUrl is non-null, using c_2.d with 180f and the
                // metadata title. It is followed by a D.c_2.b element made with c_2.d(modifier,
                // 8f).
                if (imageUrl != null) {
                    val imageTitle = metadata.title
                    val contentScale = N0.k_2.a
                    e3.s_2.a(
                        imageUrl,
                        imageTitle,
                        androidx.compose.foundation.layout.c_2.d(fillMaxWidth, 180f),
                        null,
                        null,
                        null,
                        contentScale,
                        0.0f,
                        null,
                        0,
                        composer8,
                        1573248,
                    )
                    D.c_2.b(composer8, androidx.compose.foundation.layout.c_2.d(modifier, 8f))
                }
                u2.q(false)
                val title = metadata.title
                // An empty title shows "Untitled" instead, for example "" becomes "Untitled". The
                // first text call passes 1 in the slot where the description call passes 2.
                val displayTitle = if (title.length == 0) "Untitled" else title
                val localTypography = o3_2.a
                val composer9 = composer8 as e0.u_2
                T2_2.d(
                    displayTitle, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null,
                    (composer9.j(localTypography) as n3_2).h, composer8, 0, 24576, 114686,
                )
                val description = metadata.description
                // When the description is empty, the url is shown instead. For example,
                // description "" and url "a" show "a".
                T2_2.d(
                    if (description.length == 0) metadata.url else description, null, 0L, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 2, 0, null, (composer9.j(localTypography) as n3_2).l, composer8,
                    0, 24576, 114686,
                )
                u2.q(true)
                // The close button's modifier is built by aligning q0.n.a with q0.c_2.c in the box
                // scope, then applying a_2.k with 4f and c_2.g with 24f.
                val closeModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.a_2.k(boxScope.a(modifier, q0.c_2.c), 4f),
                    24f,
                )
                val iconContent = EditorComposables.iconButtonContent
                // captured is cast to Function0 and passed as the first argument of Y1_2.g,
                // together with the shared EditorComposables.iconButtonContent.
                Y1_2.g(captured as Function0<*>, closeModifier, false, null, null, null, iconContent, composer8, 1572864, 60)
                // q(true) is called once after the inner content and once here, matching the two
                // nodes opened with e0().
                u2.q(true)
            } else {
                (composer8 as e0.u_2).V()
            }
            Unit
        }
    }
}
