package app.notes.editor

import kotlinx.coroutines.delay

/**
 * Waits 100 ms and then calls [saveAction].
 */
class DelayedSaveMedium(
    private val saveAction: J.b_2
) {
    suspend fun run() {
        // Unlike DelayedSaveShort, this saves even when the text is empty.
        delay(100)
        saveAction.a(null)
    }
}
