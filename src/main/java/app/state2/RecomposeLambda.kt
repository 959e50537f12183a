/*
 * Acts as a composable restart callback: when a composer invokes it, it calls
 * ConstraintModifier.Content again with the arguments captured at construction, so a recomposition
 * reuses them.
 */
package app.state2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.flag.FlagSource
import app.statesaver.FlagHolder
import app.ui2.ConstraintModifier

class RecomposeLambda(
    val viewModel: FlagHolder,
    val source: FlagSource,
    val content: () -> Unit,
    val modifier: Modifier,
    val changed: Int,
    val kind: Int
) : (Composer, Int) -> Unit {
    // Restarts the composable with the caller's changed flags, marked as forced
    override operator fun invoke(composer: Composer, flags: Int) {
        // Both branches pass the same arguments, and the incoming flags argument is ignored in
        // favour of the stored changed value.
        when (kind) {
            0 -> ConstraintModifier.Content(
                viewModel,
                source,
                content,
                modifier,
                composer,
                changed or 1
            )
            else -> ConstraintModifier.Content(
                viewModel,
                source,
                content,
                modifier,
                composer,
                changed or 1
            )
        }
    }
}
