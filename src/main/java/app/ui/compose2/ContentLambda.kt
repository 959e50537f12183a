/*
 * Bundles several composable bodies into one three-argument function, and invoke picks one by
 * caseIndex. Each case casts the single captured value to the type it needs and casts arg2 to the
 * composer. Cases 0–3, 7 and 9 return a value built inside a replaceable group that is opened and
 * then closed with end(false). Cases 4–6, 8 and the fallback draw content, return Unit, and read
 * change flags from arg3 where they use them. The remember steps use one pattern: read the cached
 * value, rebuild it when an input changed or nothing is cached yet, then store it back.
 */
package app.ui.compose2

import actions.BoundAction
import android.app.RemoteAction
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import animation.Converters
import animation.TransitionAnimations
import animation.VisibilityTransition
import content.ButtonLabels
import editor.ContentLambda as EditorContentLambda
import font.FontResolverImpl
import font.FontStyleOption
import font.FontWeightValue
import graphics.Color
import lambdas.ComposableLambdas
import material.AppColors
import material.ButtonStyles
import material.ColorSchemes
import app.ui.content.ColumnScope
import app.ui.content.DatePickerSurface
import material.ItemSource
import material.ScopeItems
import motion.MotionKey
import app.sequence.ChoiceOptions
import platform.Alignments
import platform.CompositionLocals
import app.state.Composer
import app.state.ComposerCache
import app.state.ComposerImpl
import runtime.MutableState
import runtime.State
import runtime.States
import search.ColorScheme
import app.signin.SearchController
import shapes.CornerShapes
import swatches.SwatchRow
import text.Shape
import text.TextRange
import textfield.FieldSizeState
import textfield.MeasureLambda
import textfield.TextSizes
import ui.ModifierFactory
import app.ui2.Density
import app.ui2.LayoutDirectionHolder
import unit.PixelSize

/** Composable lambda bodies, selected by [caseIndex], sharing one captured value. */
class ContentLambda(
    val captured: Any?,
    val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * arg2 is always the composer. arg1 is a modifier, color or scope depending on the case. arg3
     * carries integer change flags in cases 4, 5, 6 and 8. A wrong caseIndex or captured type
     * fails with a cast exception.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any? = when (caseIndex) {
        // Reuses one PaddingConsumer for the captured InsetsPadding and builds a new one only when
        // composer.changed reports a different source or no value is cached.
        0 -> {
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(788931215)
            val source = captured as InsetsPadding
            val sourceChanged = composer.changed(source)
            var remembered = composer.rememberedValue()
            if (sourceChanged || remembered === ComposerCache.Empty) {
                remembered = PaddingConsumer(source)
                composer.updateRememberedValue(remembered)
            }
            val result = remembered as PaddingConsumer
            // Closes the group opened at the start of this case, so every exit path must pass
            // through here.
            composer.end(false)
            result
        }
        // Same remember pattern as case 0, but it wraps the captured callback in an EventListener.
        1 -> {
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(-1608161351)
            val callback = captured as Function1<*, *>
            val callbackChanged = composer.changed(callback)
            var remembered = composer.rememberedValue()
            if (callbackChanged || remembered === ComposerCache.Empty) {
                remembered = EventListener(callback)
                composer.updateRememberedValue(remembered)
            }
            val result = remembered as EventListener
            composer.end(false)
            result
        }
        // Same remember pattern, but it wraps the captured Insets in an InsetsModifier that is
        // rebuilt when the insets compare as changed.
        2 -> {
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(-1415685722)
            val insets = captured as Insets
            val insetsChanged = composer.changed(insets)
            var remembered = composer.rememberedValue()
            if (insetsChanged || remembered === ComposerCache.Empty) {
                remembered = InsetsModifier(insets)
                composer.updateRememberedValue(remembered)
            }
            val result = remembered as InsetsModifier
            composer.end(false)
            result
        }
        // Builds a layout modifier that enforces a minimum text-field size in four chained steps.
        // It resolves the style, resolves a typeface state from it, keeps a FieldSizeState up to
        // date, and wraps that state in a measure lambda.
        3 -> {
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(1582736677)
            val density = composer.consume(CompositionLocals.LocalDensity) as Density
            val fontResolver = composer.consume(CompositionLocals.LocalFontFamilyResolver) as FontStyleOption
            val layoutDirection = composer.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirectionHolder
            val style = captured as Shape
            // Kotlin's Boolean or is not short-circuit, so both change checks always run, even
            // when the first one already reports a change.
            val styleChanged = composer.changed(style) or composer.changedInt(layoutDirection.ordinal)
            var resolved = composer.rememberedValue()
            if (styleChanged || resolved === ComposerCache.Empty) {
                resolved = TextRange.resolveDefaults(style, layoutDirection)
                composer.updateRememberedValue(resolved)
            }
            val resolvedStyle = resolved as Shape
            val fontChanged = composer.changed(fontResolver) or composer.changed(resolvedStyle)
            var typefaceState = composer.rememberedValue()
            // The typeface is rebuilt when either the font resolver or the resolved style changes.
            // Missing weight, style and synthesis values fall back to the defaults written here
            // before the resolver is called.
            if (fontChanged || typefaceState === ComposerCache.Empty) {
                val spanStyle = resolvedStyle.spanStyle
                val fontWeight = spanStyle.fontWeight ?: FontWeightValue.DEFAULT
                val fontStyle = spanStyle.fontStyle?.value ?: 0
                val fontSynthesis = spanStyle.fontSynthesis?.value ?: 65535
                typefaceState = (fontResolver as FontResolverImpl).resolve(spanStyle.fontFamily, fontWeight, fontStyle, fontSynthesis)
                composer.updateRememberedValue(typefaceState)
            }
            val typeface = typefaceState as State
            var sizeState = composer.rememberedValue()
            // Runs only when nothing is cached, so the size state is never rebuilt. Later input
            // changes are handled by the comparison below. The state is first filled with the
            // captured style, so when the resolved style differs, the check below overwrites the
            // fields and the size in the same pass.
            if (sizeState === ComposerCache.Empty) {
                val typefaceValue = typeface.value
                val state = FieldSizeState()
                sizeState = state
                state.layoutDirection = layoutDirection
                state.density = density
                state.fontResolver = fontResolver
                state.style = style
                state.typeface = typefaceValue
                state.minSize = TextSizes.computeDefaultSize(style, density, fontResolver)
                composer.updateRememberedValue(sizeState)
            }
            val fieldSize = sizeState as FieldSizeState
            val typefaceValue = typeface.value
            // Recompute the minimum size whenever any input differs from the cached one.
            if (layoutDirection != fieldSize.layoutDirection || density != fieldSize.density ||
                fontResolver != fieldSize.fontResolver || resolvedStyle != fieldSize.style ||
                typefaceValue != fieldSize.typeface
            ) {
                fieldSize.layoutDirection = layoutDirection
                fieldSize.density = density
                fieldSize.fontResolver = fontResolver
                fieldSize.style = resolvedStyle
                fieldSize.typeface = typefaceValue
                // The minimum size is recomputed only here and at creation, so a pass where all
                // five inputs match keeps the old size.
                fieldSize.minSize = TextSizes.computeDefaultSize(resolvedStyle, density, fontResolver)
            }
            // The same FieldSizeState object is kept across passes, so this check normally reports
            // no change. The measure lambda then stays the same and sees the updated fields
            // through the shared object.
            val stateChanged = composer.changedInstance(fieldSize)
            var measure = composer.rememberedValue()
            if (stateChanged || measure === ComposerCache.Empty) {
                measure = MeasureLambda(fieldSize, 0)
                composer.updateRememberedValue(measure)
            }
            @Suppress("UNCHECKED_CAST")
            val result = Modifier.layout(measure as MeasureScope.(Measurable, Constraints) -> MeasureResult)
            composer.end(false)
            result
        }
        // The colour's change bits are derived here unless the caller already set them (the bits
        // masked by 6). Example: changed 0 plus a colour that differs gives 4. The same colour
        // gives 2.
        4 -> {
            val color = (arg1 as Color).value
            val composer = arg2 as ComposerImpl
            var changed = (arg3 as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or if (composer.changedLong(color)) 4 else 2
            }
            // Example: with changed 18, 18 and 0x13 equal 18, so needsUpdate is false and bit 1 is
            // 0, which can lead to the skip branch. With changed 4 the masked value is 4, so
            // needsUpdate is true.
            val needsUpdate = (changed and 0x13) != 18
            if (composer.shouldExecute(changed and 1, needsUpdate)) {
                // The colour's two change bits are shifted into the 0x70 field for the row. For
                // example, 4 becomes 32 and 2 becomes 16.
                SwatchRow.render((captured as ChoiceOptions).entries, color, composer, changed shl 3 and 0x70)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // No argument bits are derived here. Example: changed 16 gives 16 and 0x11 equal to 16, so
        // needsUpdate is false. Changed 17 gives 17, so needsUpdate is true. The drawable is
        // passed with the fixed flag 48.
        5 -> {
            val composer = arg2 as ComposerImpl
            val changed = (arg3 as Number).toInt()
            val needsUpdate = (changed and 0x11) != 16
            if (composer.shouldExecute(changed and 1, needsUpdate)) {
                MenuIcons.drawable(captured as Drawable, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Same gating as case 5, but it draws the captured RemoteAction's icon instead of a
        // drawable.
        6 -> {
            val composer = arg2 as ComposerImpl
            val changed = (arg3 as Number).toInt()
            val needsUpdate = (changed and 0x11) != 16
            if (composer.shouldExecute(changed and 1, needsUpdate)) {
                MenuIcons.icon((captured as RemoteAction).icon, composer, 48)
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Wraps the given modifier in a composed modifier that receives two callbacks sharing one
        // MutableState. The state starts at PixelSize(0L) and is created once.
        7 -> {
            val modifier = arg1 as Modifier
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(1980580247)
            val density = composer.consume(CompositionLocals.LocalDensity) as Density
            var remembered = composer.rememberedValue()
            if (remembered === ComposerCache.Empty) {
                remembered = States.mutableStateOf(PixelSize(0L))
                composer.updateRememberedValue(remembered)
            }
            val sizeState = remembered as MutableState
            val controller = captured as SearchController
            val controllerChanged = composer.changedInstance(controller)
            var action = composer.rememberedValue()
            // The bound action depends on the controller instance, so it is rebuilt when the
            // controller object is replaced, even if the new one compares equal.
            if (controllerChanged || action === ComposerCache.Empty) {
                action = BoundAction(controller, sizeState, 15)
                composer.updateRememberedValue(action)
            }
            val onAction = action as Function0<*>
            val densityChanged = composer.changed(density)
            var sizeCallback = composer.rememberedValue()
            // The size callback is rebuilt when the density changes, so density conversions inside
            // it use the current value. It keeps the same shared size state.
            if (densityChanged || sizeCallback === ComposerCache.Empty) {
                sizeCallback = ColorScheme(density, sizeState, 0)
                composer.updateRememberedValue(sizeCallback)
            }
            val onSize = sizeCallback as Function1<*, *>
            val factory = EditorContentLambda(2, onAction, onSize)
            val result = ModifierFactory.composed(modifier, Alignments.EMPTY, factory)
            composer.end(false)
            result
        }
        // Draws one item in the given column scope, labelled by the captured string. Bit 8 of
        // changed chooses between an identity check and an equality check on the scope when its
        // change bits are not already set.
        8 -> {
            val scope = arg1 as ColumnScope
            val composer = arg2 as ComposerImpl
            var changed = (arg3 as Number).toInt()
            if ((changed and 6) == 0) {
                val scopeChanged = if ((changed and 8) == 0) composer.changed(scope) else composer.changedInstance(scope)
                changed = changed or if (scopeChanged) 4 else 2
            }
            val needsUpdate = (changed and 0x13) != 18
            if (composer.shouldExecute(changed and 1, needsUpdate)) {
                val text = captured as String
                ScopeItems.item(
                    scope, null, null, 0f, null, 0L, 0L, 0f, 0f,
                    ComposableLambdas.composableLambda(-999924215, ItemSource(text, 0), composer),
                    composer, (changed and 0xe) or 0x30000000,
                )
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Animates a show/hide effect from the captured Boolean transition. Scale runs between 0.8
        // (hidden) and 1.0 (shown) on the fast spatial spec. Alpha runs between 0 and 1 on the
        // fast effects spec. Both start and end values come from the transition's current state
        // and its target.
        9 -> {
            val modifier = arg1 as Modifier
            val composer = arg2 as ComposerImpl
            composer.startReplaceableGroup(-1498516085)
            val spatialSpec = DatePickerSurface.motionSpec(MotionKey.FastSpatial, composer)
            val effectsSpec = DatePickerSurface.motionSpec(MotionKey.FastEffects, composer)
            val converter = Converters.FLOAT
            val transition = captured as VisibilityTransition
            val currentVisible = transition.currentState as Boolean
            composer.startReplaceableGroup(-1553362193)
            val scaleFrom = if (currentVisible) 1.0f else 0.8f
            composer.end(false)
            val target = transition.target
            val targetVisible = target.value as Boolean
            composer.startReplaceableGroup(-1553362193)
            val scaleTo = if (targetVisible) 1.0f else 0.8f
            composer.end(false)
            // Called before each animate call, so each animation is set up after both endpoints
            // for that property have been read.
            transition.refresh()
            composer.startReplaceableGroup(386845748)
            composer.end(false)
            val scale = TransitionAnimations.animate(transition, scaleFrom, scaleTo, spatialSpec, converter, composer, 196608)
            val currentShown = transition.currentState as Boolean
            composer.startReplaceableGroup(2073045083)
            val alphaFrom = if (currentShown) 1.0f else 0.0f
            composer.end(false)
            val targetShown = target.value as Boolean
            composer.startReplaceableGroup(2073045083)
            val alphaTo = if (targetShown) 1.0f else 0.0f
            composer.end(false)
            transition.refresh()
            composer.startReplaceableGroup(-281714272)
            composer.end(false)
            val alpha = TransitionAnimations.animate(transition, alphaFrom, alphaTo, effectsSpec, converter, composer, 196608)
            // scaleX and scaleY read the same animated value, so the content scales uniformly. For
            // example, it is at 0.8 in both axes when fully hidden.
            val result = modifier.graphicsLayer(
                scaleX = (scale.valueState.value as Number).toFloat(),
                scaleY = (scale.valueState.value as Number).toFloat(),
                alpha = (alpha.valueState.value as Number).toFloat(),
            )
            composer.end(false)
            result
        }
        else -> {
            // Used for every caseIndex outside 0 to 9, including negative ones. It draws a
            // full-width, 48 dp tall button with 12 rounded corners, colored with the scheme's
            // highlight at half alpha. The captured function is passed as the first argument,
            // together with the dismiss label.
            val composer = arg2 as Composer
            val modifier = Modifier.fillMaxWidth().height(48.dp)
            val shape = CornerShapes.rounded(12)
            val highlight = ((composer as ComposerImpl).consume(ColorSchemes.LocalColorScheme) as AppColors).highlight
            val colors = ButtonStyles.containerColors(Color.copyWithAlpha(highlight, 0.5f), composer)
            DatePickerSurface.button(
                captured as Function0<*>, modifier, false, shape, colors, null, null, null, null,
                ButtonLabels.dismiss, composer, 805306416, 484,
            )
            Unit
        }
    }
}
