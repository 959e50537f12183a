/*
 * Stores the arguments of one of four composable layouts in untyped fields and renders the
 * matching one when invoke runs during composition. The mode-3 constructor is typed, while the
 * generic constructor accepts any mode with Any? fields, so its caller must supply values that
 * match the casts in invoke or a ClassCastException is thrown there. What each field holds depends
 * wholly on mode: first, for example, is a locale, a Transition or an interaction source.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.dispatch.ActionLambda
import app.ui.datepicker.model.DatePickerLocale
import app.ui.dialog.DialogState
import app.ui.grid.ItemGrid

// mode 0: item grid, 1: animated content, 2: animated visibility,
// 3: dialog base with a full-size clickable container around a surface
class DialogWrapperComposable private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val action: Any?
) {
    // mode 3
    constructor(
        interactionSource: MutableInteractionSource,
        properties: q1.v_2,
        dialogState: DialogState,
        contentInteractionSource: MutableInteractionSource,
        onContentClick: (() -> Unit)?,
        content: @Composable () -> Unit
    ) : this(3, interactionSource, properties, dialogState, contentInteractionSource, onContentClick, content)

    /**
     * Untyped entry point for any mode. action is only known to be some Function, and every mode
     * outside 0 to 2 takes the dialog-base branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        action: Function<*>,
        mode: Int
    ) : this(mode, first, second, third, fourth, fifth, action)

    /**
     * The opt-in covers the Transition extension forms of AnimatedContent and AnimatedVisibility
     * used in modes 1 and 2.
     */
    @OptIn(ExperimentalAnimationApi::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke() {
        when (mode) {
            // The List<String> casts are unchecked because of type erasure, so a list of another
            // element type passes here and fails only when an element is read.
            0 -> ItemGrid.render(
                first as DatePickerLocale,
                second as List<String>,
                third as List<String>,
                fourth as (Int) -> Unit,
                fifth as () -> Unit,
                action as () -> Unit
            )

            // contentKey maps each target state to a key, and content is swapped only when that
            // key changes; returning the state itself animates on every state change.
            1 -> (first as Transition<Any?>).AnimatedContent(
                modifier = second as Modifier,
                transitionSpec = third as AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
                contentAlignment = fourth as Alignment,
                contentKey = fifth as (Any?) -> Any?,
                content = action as @Composable AnimatedContentScope.(Any?) -> Unit
            )

            // visible is evaluated against the transition's states, so the content enters or exits
            // as that predicate's result changes.
            2 -> (first as Transition<Any?>).AnimatedVisibility(
                visible = second as (Any?) -> Boolean,
                modifier = third as Modifier,
                enter = fourth as EnterTransition,
                exit = fifth as ExitTransition,
                content = action as @Composable AnimatedVisibilityScope.() -> Unit
            )

            else -> {
                // In mode 3, second holds the properties and third the DialogState, in the typed
                // constructor's order.
                val properties = second as q1.v_2
                val dialogState = third as DialogState
                // The full-size outer box takes clicks on the area around the surface; a null
                // indication means no ripple is drawn for them.
                Box(
                    modifier = Modifier
                        .testTag("dialog_base_container")
                        .fillMaxSize()
                        .clickable(
                            interactionSource = first as MutableInteractionSource,
                            indication = null,
                            onClick = remember(properties, dialogState) {
                                // remember keyed on properties and dialogState keeps one
                                // ActionLambda across recompositions and builds a new one only
                                // when either key changes.
                                ActionLambda(15, properties, dialogState)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The surface has its own clickable with a separate interaction source, and
                    // mode-1 InvokeAction skips a null onContentClick, so a tap on the surface is
                    // taken by the surface even when there is no handler. animateContentSize
                    // animates any change in the content's size.
                    val onContentClick = fifth as (() -> Unit)?
                    Surface(
                        modifier = Modifier
                            .testTag("dialog_base_content")
                            .fillMaxWidth()
                            .animateContentSize()
                            .clickable(
                                interactionSource = fourth as MutableInteractionSource,
                                indication = null,
                                onClick = remember(onContentClick) { InvokeAction(onContentClick, 1) }
                            ),
                        shape = MaterialTheme.shapes.large,
                        color = MaterialTheme.colorScheme.surface,
                        content = action as @Composable () -> Unit
                    )
                }
            }
        }
    }
}
