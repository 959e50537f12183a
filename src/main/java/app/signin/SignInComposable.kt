/*
 * Serves three sign-in UI pieces from one invoke(p1, p2, p3). kind is fixed at construction, and
 * the two-argument constructor chooses 0. Kind 0 reads the DrawColors local and returns what a_2.b
 * gives for the incoming modifier and a remembered ColorDrawer. Kind 1 emits an outer column
 * holding a logo, a title column, a box with a card and a badge, and a labeled button. Any other
 * kind emits a single Button. Each branch treats p2 as the composer and p3 as an Int, and loading
 * and onSignIn are the only state shared across branches.
 */
package app.signin

import androidx.compose.foundation.layout.FillElement
import app.animation.VisibilityScope
import app.cards.SignInCardContent
import app.components.Widgets
import app.composable.ComposableLambdas
import app.fontscale.WeightValue
import app.interop.ColorFactory
import app.interop.Colors
import app.layout.Arrangements
import app.layout.BoxPolicies
import app.layout.CardScope
import app.layout.ColumnPolicies
import app.layout.Spacers
import app.material.ButtonStyles
import app.material.Buttons
import app.material.Surfaces
import app.material.Texts
import app.material.TypeScale
import app.material.TypeScaleLocal
import app.node.NodeOps
import app.resources.Painters
import app.runtime.ComposeContext
import app.runtime.ComposeContextImpl
import app.runtime.LocalKey
import app.runtime.NodeUpdater
import app.runtime.RememberMarker
import app.text.TextAppearance
import app.ui.Alignments
import app.ui.EmptyModifier
import app.ui.Materializer
import app.ui.ModifierChain
import app.toggles.ToggleLabel
import kotlin.jvm.functions.Function0

// Three composable bodies in one class, chosen by kind: 0 draws behind a modifier, 1 lays out the sign-in card,
// any other value shows the sign-in button.
class SignInComposable(
    val loading: Boolean,
    val onSignIn: Function0<Unit>,
    val kind: Int,
) : (Any, Any, Any) -> Any {

    /**
     * The two-argument form fixes kind at 0, the modifier branch.
     */
    constructor(loading: Boolean, onSignIn: Function0<Unit>) : this(loading, onSignIn, 0)

    /**
     * In every branch p2 must be a ComposeContext and p3 a Number, and p1 must match that branch's
     * type; a wrong type throws ClassCastException before any UI work.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        // kind never changes after construction, so an instance always takes the same branch;
        // kinds other than 0 and 1 fall through to the button code after this when.
        when (kind) {
            0 -> {
                val modifier = p1 as ModifierChain
                val composer = p2 as ComposeContext
                (p3 as Number).toInt()

                val node = composer as ComposeContextImpl
                // The group opened here is closed by endGroup(false) just before the return; both
                // calls must stay paired on this path.
                node.startGroup(-196777734)
                // The drawer is rebuilt only when the colour, onSignIn or loading changes;
                // otherwise the remembered instance is reused across recompositions.
                val color = (node.consume(DrawColorsLocal.key) as DrawColors).color
                // All three checks are evaluated, since `or` on Booleans does not short-circuit,
                // so a change in one value does not skip the check of the others.
                val firstChanged = node.changedLong(color) or node.changedObject(onSignIn) or node.changedBoolean(loading)
                var value2 = node.rememberedValue()
                // A slot with nothing stored yet holds RememberMarker.empty, so the first
                // composition always builds the drawer.
                if (firstChanged || value2 == RememberMarker.empty) {
                    value2 = ColorDrawer(color, onSignIn, loading)
                    node.updateRememberedValue(value2)
                }
                @Suppress("UNCHECKED_CAST")
                val drawn = androidx.compose.ui.draw.a_2.b(modifier, value2 as (Any?) -> Unit)
                node.endGroup(false)
                // Only this branch returns a value, the modifier result; the other branches return
                // Unit.
                return drawn
            }
            1 -> {
                p1 as CardScope
                val composer = p2 as ComposeContext
                val it = (p3 as Number).toInt()

                // When the masked flags equal 16 and the composer is skipping, the whole card body
                // is skipped and nothing below is re-emitted or re-read.
                if ((it and 0x11) == 16 && (composer as ComposeContextImpl).isSkipping()) {
                    (composer as ComposeContextImpl).skipToGroupEnd()
                } else {
                    val modifier = EmptyModifier.instance
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                    // 32f serves three roles: the padding argument, the column spacing and the
                    // card corner radius, so changing it moves all three.
                    val padding = 32f
                    val column = androidx.compose.foundation.layout.a_2.l(fill, padding, 40f)
                    val alignment2 = Alignments.centerHorizontally
                    // Outer column: children spaced 32f apart and centered horizontally; this
                    // policy is set on the first node emitted below.
                    val member = ColumnPolicies.measurePolicy(Arrangements.spacedBy(padding), alignment2, composer, 54)
                    val node2 = composer as ComposeContextImpl
                    // Long.hashCode folds the 64-bit key by XOR of its two halves; for example,
                    // 0x0000000100000002 becomes 3.
                    val currentCompositeKeyHash = java.lang.Long.hashCode(node2.compoundKeyHash)
                    val persistentCompositionLocalMap = node2.currentLocalMap()
                    val materialize = Materializer.materialize(composer, column)
                    val composeUiNode = NodeOps.factory
                    // Node emission order is fixed: startNode, then createNode when inserting or
                    // useNode when reusing, then the updates; the node stays open for children
                    // until its endGroup(true).
                    node2.startNode()
                    if (node2.inserting) {
                        node2.createNode(composeUiNode)
                    } else {
                        node2.useNode()
                    }
                    // Every node gets its updates in the same order: measure policy, local map,
                    // composite key hash, modifier.
                    NodeUpdater.update(composer, member, NodeOps.setMeasurePolicy)
                    NodeUpdater.update(composer, persistentCompositionLocalMap, NodeOps.setLocalMap)
                    val block = NodeOps.setCompositeKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current hash; otherwise that write is skipped.
                    if (node2.inserting || node2.rememberedValue() != currentCompositeKeyHash) {
                        kotlin.text.a_2.w(currentCompositeKeyHash, node2, currentCompositeKeyHash, block)
                    }
                    NodeUpdater.update(composer, materialize, NodeOps.setModifier)
                    // The logo is the first child of the outer column, drawn from
                    // ic_launcher_round with a modifier built from 120f.
                    val logoModifier = androidx.compose.foundation.layout.c_2.d(modifier, 120f)
                    Widgets.image(
                        Painters.load(R.drawable.ic_launcher_round, composer, 0),
                        "Logo",
                        logoModifier,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        432,
                        120
                    )
                    // Second node: a top-arranged column with the same horizontal centering,
                    // holding the title, a spacer and the subtitle.
                    val member2 = ColumnPolicies.measurePolicy(Arrangements.top, alignment2, composer, 48)
                    val currentCompositeKeyHash2 = java.lang.Long.hashCode(node2.compoundKeyHash)
                    val persistentCompositionLocalMap2 = node2.currentLocalMap()
                    val materialize2 = Materializer.materialize(composer, modifier)
                    node2.startNode()
                    if (node2.inserting) {
                        node2.createNode(composeUiNode)
                    } else {
                        node2.useNode()
                    }
                    NodeUpdater.update(composer, member2, NodeOps.setMeasurePolicy)
                    NodeUpdater.update(composer, persistentCompositionLocalMap2, NodeOps.setLocalMap)
                    if (node2.inserting || node2.rememberedValue() != currentCompositeKeyHash2) {
                        kotlin.text.a_2.w(currentCompositeKeyHash2, node2, currentCompositeKeyHash2, block)
                    }
                    NodeUpdater.update(composer, materialize2, NodeOps.setModifier)
                    val typography: LocalKey = TypeScaleLocal.key
                    // The headline style from the current TypeScale is copied with
                    // WeightValue.bold as the weight argument.
                    val style = TextAppearance.withChanges(
                        (node2.consume(typography) as TypeScale).headline,
                        0L,
                        0L,
                        WeightValue.bold,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777211
                    )
                    Texts.text(
                        "Hey",
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        6,
                        0,
                        131070
                    )
                    // 6f is used both as the spacer argument here and as an argument of the card
                    // surface below.
                    val spacing = 6f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
                    val style2 = (node2.consume(typography) as TypeScale).body
                    Texts.text(
                        "Use Google to sign in",
                        null,
                        ColorFactory.fromLong(4285557370L),
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style2,
                        composer,
                        390,
                        0,
                        131066
                    )
                    // Closes the inner column; the box that follows is its sibling inside the
                    // outer column.
                    node2.endGroup(true)
                    // Third node: a box aligned top-center that holds the card and then the badge.
                    val member3 = BoxPolicies.measurePolicy(Alignments.topCenter, false)
                    val currentCompositeKeyHash3 = java.lang.Long.hashCode(node2.compoundKeyHash)
                    val persistentCompositionLocalMap3 = node2.currentLocalMap()
                    val materialize3 = Materializer.materialize(composer, fill)
                    node2.startNode()
                    if (node2.inserting) {
                        node2.createNode(composeUiNode)
                    } else {
                        node2.useNode()
                    }
                    NodeUpdater.update(composer, member3, NodeOps.setMeasurePolicy)
                    NodeUpdater.update(composer, persistentCompositionLocalMap3, NodeOps.setLocalMap)
                    if (node2.inserting || node2.rememberedValue() != currentCompositeKeyHash3) {
                        kotlin.text.a_2.w(currentCompositeKeyHash3, node2, currentCompositeKeyHash3, block)
                    }
                    NodeUpdater.update(composer, materialize3, NodeOps.setModifier)
                    val cardModifier = androidx.compose.foundation.layout.a_2.o(fill, 0.0f, 28f, 0.0f, 0.0f, 13)
                    val cardShape = Corners.rounded(padding)
                    // Colors.light is both the card color and, further down, an argument of the
                    // labeled button.
                    val current = Colors.light
                    Surfaces.surface(
                        cardModifier,
                        cardShape,
                        current,
                        0L,
                        0.0f,
                        spacing,
                        null,
                        SignInCardContent.card,
                        composer,
                        12779910,
                        88
                    )
                    // The badge is the box's second child, after the card, with a 50 percent
                    // corner shape and the dark color.
                    val badgeModifier = androidx.compose.foundation.layout.a_2.i(modifier, -12f)
                    val badgeColor = Colors.dark
                    Surfaces.surface(
                        badgeModifier,
                        Corners.percent(50),
                        badgeColor,
                        0L,
                        0.0f,
                        0.0f,
                        null,
                        SignInCardContent.badge,
                        composer,
                        12583302,
                        120
                    )
                    // Closes the box, so the labeled button below is the last child of the outer
                    // column.
                    node2.endGroup(true)
                    // Receives loading and onSignIn unchanged from the constructor.
                    Widgets.labeledButton(
                        fill,
                        loading,
                        "Sign in with google",
                        null,
                        0,
                        Corners.rounded(16f),
                        ColorFactory.fromLong(4292925423L),
                        current,
                        0.0f,
                        0L,
                        onSignIn,
                        composer,
                        14156166,
                        0
                    )
                    // Closes the outer column opened first, balancing the three startNode calls
                    // with three endGroup(true) calls.
                    node2.endGroup(true)
                }
                return Unit
            }
        }
        // Default branch for any kind other than 0 or 1; p1 must be a VisibilityScope, although it
        // is not otherwise used.
        p1 as VisibilityScope
        val composer = p2 as ComposeContext
        (p3 as Number).toInt()

        val buttonModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 56f)
        val shape = Corners.rounded(16f)
        // Colors.dark and Colors.light are the first two color arguments; the two 0L arguments
        // stay zero.
        val colors = ButtonStyles.colors(Colors.dark, Colors.light, 0L, 0L, composer, 12)
        val elevation = ButtonStyles.elevation(2, 4, 28)
        // The label lambda is remembered under a fixed key and built from loading.
        val content = ComposableLambdas.remember(-1233545841, ToggleLabel(loading, 1), composer)
        // onSignIn is passed first and !loading third, so that argument is false whenever loading
        // is true.
        Buttons.button(
            onSignIn,
            buttonModifier,
            !loading,
            shape,
            colors,
            elevation,
            null,
            null,
            null,
            content,
            composer,
            805306416,
            448
        )
        return Unit
    }
}
