/*
 * Draws one of three layouts chosen by kind, casting the three untyped arguments to the types that
 * branch needs and handing holder to the helper lambdas it builds. Kind 0 wraps slot content and
 * the ScopedTaskRunner's active scope in a Box; kind 1 draws a padded container through
 * ToggleDraw; other kinds show a DatePickerSurface.
 */
package app.runner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import app.label.screens.SetStateLambda
import app.notes.editor.DispatchLambda
import app.notes.editor.StateToggleAction
import app.ui.ToggleDraw
import app.ui.buttons.ButtonContents
import app.ui.content.DatePickerSurface
import app.ui.content.SurfaceStyle
import app.ui.draw.drawSpecOf

/** Recibe su rama del tronco de `when(kind)` y la pinta. */
class ComposeContentLambda(
    private val kind: Int,
    private val holder: MutableState<Any?>,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) {
    @Composable
    operator fun invoke() {
        // Only 0 and 1 are matched; any other value, negatives included, reaches the date picker
        // branch.
        when (kind) {
            // Needs first as Modifier, second as composable, third as ScopedTaskRunner, or the
            // casts throw.
            0 ->
                Box(
                    (first as Modifier)
                        .onGloballyPositioned(remember { SetStateLambda(holder, 12) }),
                    Alignment.TopStart, true,
                ) {
                    (second as @Composable () -> Unit)()
                    (third as ScopedTaskRunner).renderContent(remember { StateToggleAction(holder, 11) })
                }
            // ToggleDraw gets holder::value as a property reference, not a copied value; first
            // must be a SurfaceStyle and second PaddingValues.
            1 ->
                Box(
                    Modifier
                        .layoutId("Container")
                        .drawWithContent(
                            ToggleDraw(
                                holder::value,
                                second as PaddingValues,
                                drawSpecOf(first as SurfaceStyle),
                                16,
                            )
                        ),
                    Alignment.TopStart, true,
                ) { (third as @Composable () -> Unit)() }
            else -> {
                val onValue = first as (Any?) -> Unit
                val onDone = second as () -> Unit
                DatePickerSurface(
                    remember(onValue, onDone) {
                        // Keyed only on onValue and onDone, so changes to holder or third do not
                        // rebuild the DispatchLambda.
                        DispatchLambda(8, onValue, onDone, holder, third as MutableState<Any?>)
                    },
                    content = ButtonContents.label,
                )
            }
        }
    }
}
