/*
 * Backs two different composable bodies with one three-argument function type. Each constructor
 * sets `lambdaId` and fills the four shared fields, whose meaning depends on which constructor
 * ran. Id 0 emits a search row: an icon, a 12f spacer, a weighted text field whose search action
 * goes to a `FocusActions` built from the focus manager, and a clear button while the text is
 * non-empty. Any other id takes a modifier and returns it with a cursor draw step, but only when
 * four conditions hold. Otherwise it returns `q0.n.a` rather than the input. Both bodies keep
 * lambdas and state objects across passes by reusing the value from `P()` until a dependency check
 * reports a change.
 */
package app.ui

import D.p0_2
import M.c0_2
import M.d0_2
import M.e0_2
import M.t0_2
import Q0.N0_2
import Q0.x0_2
import app.ui.content.I1_2
import app.ui.content.M0_2
import app.ui.content.Q1_2
import app.ui.content.Y1_2
import app.ui.content.n3_2
import app.ui.content.o3_2
import androidx.compose.foundation.layout.LayoutWeightElement

/**
 * The constructor used decides the branch, and the shared fields hold different types in each
 * mode. The casts in `invoke` assume the field types set by that same constructor.
 */
class SearchFieldContent : (Any?, Any?, Any?) -> Any {
    val lambdaId: Int
    /**
     * In mode 0 this holds a focus manager. In mode 1 it holds a brush that is checked for
     * `x0.P_2` and passed into the draw block.
     */
    val focusManagerOrBrush: Any
    /**
     * Mode 0 reads `value.a.b.length` to decide whether to show the clear button. Mode 1 reads
     * `value.b` for the selection and `value.a` for the blink effect.
     */
    val value: f1.y_2
    val onValueChangeOrState: Any
    val onClearOrOffsetMapping: Any

    constructor(focusManager: v0.i_2, value: f1.y_2, onValueChange: (Any?) -> Unit, onClear: () -> Unit) {
        lambdaId = 0
        focusManagerOrBrush = focusManager
        this.value = value
        onValueChangeOrState = onValueChange
        onClearOrOffsetMapping = onClear
    }

    /**
     * This constructor sets id 1, and every id other than 0 reaches the cursor branch.
     */
    constructor(brush: x0.n, state: e0_2, value: f1.y_2, offsetMapping: f1.s_2) {
        lambdaId = 1
        focusManagerOrBrush = brush
        onValueChangeOrState = state
        this.value = value
        onClearOrOffsetMapping = offsetMapping
    }

    /**
     * `resultModifier` starts as `q0.n.a` and changes only when the cursor is drawn. `empty` is
     * the marker compared against each value read from `P()`.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        var resultModifier: q0.q_2 = q0.n.a
        var isBrushSpecified = true
        val empty = e0.o_2.a
        when (lambdaId) {
            0 -> {
                // Search bar row: icon, spacer, text field and a clear button while text is present
                val composer = o1 as e0.p_2
                val changed = (o2 as Number).toInt()
                // The content is skipped when the flags masked with 0x11 equal 16 and `E()` is
                // true. For example, 16 may skip, while 17 masks to 17 and always emits.
                if ((changed and 0x11) == 16 && (composer as e0.u_2).E()) {
                    composer.V()
                } else {
                    // The row modifier is `a_2.l` applied with 16f and 4f to `c_2.a`. The icon and
                    // spacer use `resultModifier`, which is still `q0.n.a` here.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.a,
                        16f,
                        4f,
                    )
                    val verticalAlignment = q0.c_2.k
                    val measurePolicy = p0_2.a(D.j_2.a, verticalAlignment, composer, 48)
                    val composerImpl = composer as e0.u_2
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = q0.a_2.d(composer, rowModifier)
                    val nodeFactory = P0.k_2.b
                    composerImpl.e0()
                    if (composerImpl.S) composerImpl.k(nodeFactory) else composerImpl.o0()
                    e0.b_2.t(composer, measurePolicy, P0.k_2.g)
                    e0.b_2.t(composer, localMap, P0.k_2.f)
                    val setCompositeKeyHash = P0.k_2.j
                    if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                        kotlin.text.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    e0.b_2.t(composer, materializedModifier, P0.k_2.d)
                    val searchIcon = o5.i_2.I()
                    val colorSchemeLocal = app.ui.content.P_2.a
                    val iconTint = (composerImpl.j(colorSchemeLocal) as app.ui.content.O_2).s
                    M0_2.b(
                        searchIcon,
                        "Search",
                        androidx.compose.foundation.layout.c_2.g(resultModifier, 24f),
                        iconTint,
                        composer,
                        432,
                        0,
                    )
                    // A 12f spacer separates the icon from the field.
                    D.c_2.b(composer, androidx.compose.foundation.layout.c_2.k(resultModifier, 12f))
                    if (!(1.0f > 0.0)) {
                        E.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is 1.0 with the fill flag true. `coerceAtMost` caps it at
                    // Float.MAX_VALUE.
                    val weightElement = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val transparent = x0.r_2.i
                    val primaryColor = (composerImpl.j(colorSchemeLocal) as app.ui.content.O_2).a
                    val unspecified = x0.r_2.j
                    // Most slots stay at the unspecified colour. Several are transparent, and one
                    // takes the scheme's primary colour.
                    val colors = I1_2.c(composerImpl.j(colorSchemeLocal) as app.ui.content.O_2, composer)
                        .a(unspecified, unspecified, unspecified, unspecified, transparent, transparent, transparent,
                            unspecified, primaryColor, unspecified, null, transparent, transparent, unspecified,
                            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                            unspecified, unspecified, unspecified, unspecified, unspecified, unspecified, unspecified,
                            unspecified)
                    // The text style is field `k` of the typography, with its colour set from
                    // field `q` of the colour scheme.
                    val textStyle = a1.O_2.b(
                        (composerImpl.j(o3_2.a) as n3_2).k,
                        (composerImpl.j(colorSchemeLocal) as app.ui.content.O_2).q,
                        0L, null, null, 0L, 0, 0L, null, null, 16777214,
                    )
                    val keyboardOptions = d0_2(3, 119)
                    composerImpl.a0(1573018900)
                    val focusManager = focusManagerOrBrush as v0.i_2
                    // A new `FocusActions` is built only when `h(focusManager)` reports a change
                    // or the slot is empty. Otherwise the stored one is reused, so the search
                    // action keeps its identity across passes.
                    val focusChanged = composerImpl.h(focusManager)
                    var onSearch = composerImpl.P()
                    if (focusChanged || onSearch === empty) {
                        onSearch = FocusActions(focusManager, 0)
                        composerImpl.l0(onSearch)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onSearchAction = onSearch as (Any?) -> Any?
                    composerImpl.q(false)
                    // The search callback goes in the third slot. The other action slots are null.
                    val keyboardActions = c0_2(null, null, onSearchAction, 47)
                    val placeholder = SearchBarSingletons.placeholder
                    @Suppress("UNCHECKED_CAST")
                    Q1_2.a(
                        value,
                        onValueChangeOrState as (Any?) -> Unit,
                        weightElement,
                        false,
                        false,
                        textStyle,
                        null,
                        placeholder,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        keyboardOptions,
                        keyboardActions,
                        true,
                        0,
                        0,
                        null,
                        null,
                        colors,
                        composer,
                        12582912,
                        12779520,
                        0,
                    )
                    composerImpl.a0(1573021622)
                    // The clear button is emitted only for non-empty text. For example, "" hides
                    // it and "a" shows it. The `a0`/`q(false)` pair around it runs either way, so
                    // the structure stays balanced.
                    if (value.a.b.length > 0) {
                        val clearIcon = SearchBarSingletons.clearIcon
                        @Suppress("UNCHECKED_CAST")
                        Y1_2.g(
                            onClearOrOffsetMapping as () -> Unit,
                            null,
                            false,
                            null,
                            null,
                            null,
                            clearIcon,
                            composer,
                            1572864,
                            62,
                        )
                    }
                    composerImpl.q(false)
                    // This closes the row node that was opened by the `S`/`o0()` step.
                    composerImpl.q(true)
                }
                return Unit
            }

            else -> {
                // Draws the text cursor while the window is focused and the selection is collapsed
                val inputModifier = o as q0.q_2
                // The composer comes from `o1`, and `o2` is not read in this branch.
                val composerImpl = o1 as e0.u_2
                composerImpl.a0(-84507373)
                val animateCursor = composerImpl.j(x0_2.w) as Boolean
                val animateChanged = composerImpl.g(animateCursor)
                var cursorState = composerImpl.P()
                // The `V.l_2` state is rebuilt only when the Boolean read from `x0_2.w` changes,
                // so its state lasts as long as that flag stays the same.
                if (animateChanged || cursorState === empty) {
                    cursorState = V.l_2(animateCursor)
                    composerImpl.l0(cursorState)
                }
                val cursorAnimation = cursorState as V.l_2
                val brush = focusManagerOrBrush as x0.n
                // Only a brush of type `x0.P_2` whose `a` equals 16L turns drawing off. Every
                // other brush leaves `isBrushSpecified` true.
                if (brush is x0.P_2 && brush.a == 16L) {
                    isBrushSpecified = false
                }
                val textFieldState = onValueChangeOrState as e0_2
                // All four must hold: the window flag read through `x0_2.t`, `textFieldState.b()`,
                // `a1.N_2.c` on the selection, and the brush check. If any one fails, the else
                // group runs and `q0.n.a` is returned.
                if ((composerImpl.j(x0_2.t) as N0_2).c.value as Boolean && textFieldState.b() &&
                    a1.N_2.c(value.b) && isBrushSpecified
                ) {
                    composerImpl.a0(-707487962)
                    val selection = a1.N_2(value.b)
                    val cursorChanged = composerImpl.h(cursorAnimation)
                    var blinkEffect = composerImpl.P()
                    if (cursorChanged || blinkEffect === empty) {
                        // The blink block is rebuilt only when the cursor state object changes,
                        // and it is then run by `N_2.e` together with the text and selection.
                        blinkEffect = t0_2(cursorAnimation, null)
                        composerImpl.l0(blinkEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    app.state.N_2.e(value.a, selection, blinkEffect as (Any?, Any?) -> Any?, composerImpl)
                    val offsetMapping = onClearOrOffsetMapping as f1.s_2
                    // The infix `or` does not short-circuit, so all five checks run on every pass.
                    // Switching to `||` would skip the later calls once an earlier one reports a
                    // change.
                    val drawChanged = composerImpl.h(cursorAnimation) or composerImpl.h(offsetMapping) or
                        composerImpl.f(value) or composerImpl.h(textFieldState) or composerImpl.f(brush)
                    var drawBlock = composerImpl.P()
                    if (drawChanged || drawBlock === empty) {
                        // The draw block is rebuilt whenever the cursor state, mapping, value,
                        // field state or brush changes, so it never draws with stale inputs. The 2
                        // passed last selects the draw behaviour inside `CursorDrawActions`.
                        drawBlock = CursorDrawActions(
                            cursorAnimation,
                            offsetMapping,
                            value,
                            textFieldState,
                            focusManagerOrBrush as x0.n,
                            2,
                        )
                        composerImpl.l0(drawBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    resultModifier = androidx.compose.ui.draw.a_2.c(inputModifier, drawBlock as (Any?) -> Any?)
                    composerImpl.q(false)
                } else {
                    composerImpl.a0(-705473241)
                    composerImpl.q(false)
                }
                // This closes the group opened with `a0(-84507373)` at the start of the branch.
                // Both inner paths close their own groups first.
                composerImpl.q(false)
                return resultModifier
            }
        }
    }
}
