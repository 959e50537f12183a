/*
 * Holds a modifier, enabled flag, text and action, and when invoked during composition hands them
 * unchanged to IconRenderer.render.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.grid.IconRenderer

class ComposableForwarder(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val text: String,
    private val action: () -> Unit
) {
    @Composable
    operator fun invoke() {
        IconRenderer.render(
            modifier,
            enabled,
            text,
            action
        )
    }
}
