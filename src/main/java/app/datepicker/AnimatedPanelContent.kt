/*
 * Builds one side of an animated picker panel as a column layout node holding a single themed
 * button. The two branches differ only in the modifier alignment, the restartable key and content
 * variant, and which bits of changedFlags are forwarded. The column node is created on first
 * composition and reused afterwards. Its measure policy, density, layout direction and view
 * configuration are pushed in before the button is emitted inside it.
 */
package app.datepicker

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import animation.AnimatedVisibilityScope
import app.dispatch.ActionCallback
import foundation.Arrangements
import foundation.ColumnLayouts
import groups.GroupHelpers
import helpers.LayoutHelpers
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import lambdas.RestartableLambdas
import material.ButtonColorDefaults
import material.Buttons
import app.ui.content.ThemeColors
import material.ThemeLocals
import measure.LayoutMaterializer
import model.PickerState
import node.NodeOperations
import platform.CompositionLocals
import platform.ViewConfiguration
import app.state.Composer
import app.state.ComposerImpl
import state.NodeUpdates
import ui.Alignments
import ui.EmptyModifier
import app.ui2.Density
import unit.LayoutDirection
import util.Extensions

/**
 * Content of the animated side panel: a column aligned to the start ([mode] 0) or to the end
 * (any other mode) that holds a button, enabled only while neither [isPrimary] nor [isSecondary] is set.
 */
class AnimatedPanelContent(
    val isPrimary: Boolean,
    val isSecondary: Boolean,
    val onClick: FunctionReferenceImpl,
    val changedFlags: Int,
    val state: PickerState,
    val mode: Int,
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * Neither the scope nor slotTableRecord is read; only mode picks the branch, and any value
     * other than 0 takes the end-aligned branch.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, slotTableRecord: Int) {
        when (mode) {
            0 -> {
                val emptyModifier = EmptyModifier.INSTANCE
                val centerStart = Alignments.centerStart
                // Only this alignment differs between branches; the column's own horizontal
                // alignment below stays at start in both.
                val alignedModifier = b_2.a.a(emptyModifier, centerStart)
                val composerImpl = composer as ComposerImpl
                // These replaceable group starts are paired with the closing calls after the
                // button. Changing one side alone would leave the composer's group nesting
                // unbalanced.
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                composerImpl.startReplaceableGroup(-1323940314)
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                val layoutDirection = composerImpl.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
                val viewConfiguration = composerImpl.consume(CompositionLocals.localViewConfiguration) as ViewConfiguration
                val nodeFactory = NodeOperations.nodeFactory
                val materializer = LayoutMaterializer.materializerOf(alignedModifier)
                composerImpl.startReusableNode()
                // While inserting, a fresh node is made from the factory; otherwise the node
                // already in the slot table is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                // Pushes the values read from the composition locals into the current node, so a
                // density or direction change reaches the layout.
                NodeUpdates.set(composerImpl, measurePolicy, NodeOperations.setMeasurePolicy)
                NodeUpdates.set(composerImpl, density, NodeOperations.setDensity)
                NodeUpdates.set(composerImpl, layoutDirection, NodeOperations.setLayoutDirection)
                LayoutHelpers.invokeMaterializer(
                    0,
                    materializer,
                    LayoutHelpers.updateViewConfiguration(composerImpl, viewConfiguration, NodeOperations.setViewConfiguration, composerImpl),
                    composerImpl,
                    2058660585,
                )
                composerImpl.startReplaceableGroup(-1163856341)
                // Colours derive from the theme's buttonColor read through a composition local, so
                // a theme change recolours the button.
                val buttonColors = ButtonColorDefaults.colors(
                    (composerImpl.consume(ThemeLocals.localThemeColors) as ThemeColors).buttonColor,
                    composerImpl,
                )
                val paddedModifier = c_2.g(emptyModifier, Extensions.dimensionResource(composerImpl, 2131099794))
                // Enabled only when both flags are false; for example, isPrimary true with
                // isSecondary false disables the button.
                val enabled = !isPrimary && !isSecondary
                // Variant 0 with its own key keeps this button's content in a restartable group
                // separate from the else branch's variant 1.
                val content = RestartableLambdas.create(composerImpl, 1109944343, PanelContentLambda(state, 0))
                // Moves bits 19 to 21 of changedFlags down to bits 1 to 3 and always sets the
                // 0x180000 bits. For example, 0x1C0000 shr 18 gives 7, masking with 0xe gives 6,
                // and the result is 0x180006.
                val flags = changedFlags shr 18 and 0xe or 0x180000
                Buttons.button(onClick as ActionCallback, paddedModifier, enabled, null, buttonColors, null, content, composerImpl, flags)
                GroupHelpers.endGroups(composerImpl, false, false, true, false)
                composerImpl.end(false)
            }
            else -> {
                val emptyModifier = EmptyModifier.INSTANCE
                val centerEnd = Alignments.centerEnd
                // The end branch aligns with centerEnd; everything up to the button mirrors the
                // start branch.
                val alignedModifier = b_2.a.a(emptyModifier, centerEnd)
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.top, Alignments.start, composerImpl, 0)
                composerImpl.startReplaceableGroup(-1323940314)
                val density = composerImpl.consume(CompositionLocals.localDensity) as Density
                val layoutDirection = composerImpl.consume(CompositionLocals.localLayoutDirection) as LayoutDirection
                val viewConfiguration = composerImpl.consume(CompositionLocals.localViewConfiguration) as ViewConfiguration
                val nodeFactory = NodeOperations.nodeFactory
                val materializer = LayoutMaterializer.materializerOf(alignedModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                composerImpl.reusing = false
                NodeUpdates.set(composerImpl, measurePolicy, NodeOperations.setMeasurePolicy)
                NodeUpdates.set(composerImpl, density, NodeOperations.setDensity)
                NodeUpdates.set(composerImpl, layoutDirection, NodeOperations.setLayoutDirection)
                LayoutHelpers.invokeMaterializer(
                    0,
                    materializer,
                    LayoutHelpers.updateViewConfiguration(composerImpl, viewConfiguration, NodeOperations.setViewConfiguration, composerImpl),
                    composerImpl,
                    2058660585,
                )
                composerImpl.startReplaceableGroup(-1163856341)
                val buttonColors = ButtonColorDefaults.colors(
                    (composerImpl.consume(ThemeLocals.localThemeColors) as ThemeColors).buttonColor,
                    composerImpl,
                )
                val paddedModifier = c_2.g(emptyModifier, Extensions.dimensionResource(composerImpl, 2131099794))
                val enabled = !isPrimary && !isSecondary
                // Variant 1 and a distinct key separate this content from the start branch's.
                val content = RestartableLambdas.create(composerImpl, 39879694, PanelContentLambda(state, 1))
                // Same extraction from bits 22 to 24 instead. For example, 0x400000 shr 21 gives
                // 2, masking keeps 2, and the result is 0x180002.
                val flags = changedFlags shr 21 and 0xe or 0x180000
                Buttons.button(onClick as ActionCallback, paddedModifier, enabled, null, buttonColors, null, content, composerImpl, flags)
                GroupHelpers.endGroups(composerImpl, false, false, true, false)
                composerImpl.end(false)
            }
        }
    }
}
