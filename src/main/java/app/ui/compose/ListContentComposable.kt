/*
 * Captures two ints, a list, two flags and two index callbacks, and when invoked during
 * composition forwards them in the same order to NoteEditor.show.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.notes.NoteEditor

class ListContentComposable(
    private val first: Int,
    private val second: Int,
    private val items: List<Any?>,
    private val enabled: Boolean,
    private val checked: Boolean,
    private val onFirst: (Int) -> Unit,
    private val onSecond: (Int) -> Unit
) {
    @Composable
    fun invoke() {
        NoteEditor.show(
            first,
            second,
            items,
            enabled,
            checked,
            onFirst,
            onSecond
        )
    }
}
