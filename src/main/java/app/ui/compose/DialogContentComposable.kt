/*
 * Captures the arguments for one of two composable calls and replays them when invoke runs: mode 0
 * renders DatePickerComponents, mode 1 shows AnimatedVisibility. Each public constructor fixes the
 * mode and stores its values in shared untyped fields, so invoke must cast them back to the types
 * that constructor accepted.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.datepicker.DatePickerComponents
import app.ui.datepicker.model.DatePickerLocale

/**
 * The private constructor is reached only through the two public ones, which keeps each mode
 * paired with the field types its branch casts to.
 */
class DialogContentComposable private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val scope: Any?,
    private val tag: String,
    private val first: Any?,
    private val second: Any?,
    private val action: Any?
) {
    // mode 0
    constructor(
        scope: DatePickerLocale,
        tag: String,
        flag: Boolean,
        first: (Int) -> Unit,
        second: () -> Unit,
        action: () -> Unit
    ) : this(0, flag, scope, tag, first, second, action)

    // mode 1
    constructor(
        flag: Boolean,
        scope: Modifier,
        first: EnterTransition,
        second: ExitTransition,
        tag: String,
        action: @Composable AnimatedVisibilityScope.() -> Unit
    ) : this(1, flag, scope, tag, first, second, action)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun invoke() {
        // Both branches pass arguments in the order their constructor took them, and any mode
        // other than 0 falls through to AnimatedVisibility.
        when (mode) {
            0 -> DatePickerComponents.render(
                scope as DatePickerLocale,
                tag,
                flag,
                first as (Int) -> Unit,
                second as () -> Unit,
                action as () -> Unit
            )

            else -> AnimatedVisibility(
                flag,
                scope as Modifier,
                first as EnterTransition,
                second as ExitTransition,
                tag,
                action as @Composable AnimatedVisibilityScope.() -> Unit
            )
        }
    }
}
