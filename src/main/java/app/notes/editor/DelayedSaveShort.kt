package app.notes.editor

import kotlinx.coroutines.delay

/**
 * When the editor text is not empty, waits 50 ms and then calls [saveAction].
 */
class DelayedSaveShort(
    private val editor: EditorState,
    private val saveAction: J.b_2
) {
    suspend fun run() {
        // With empty text nothing happens, not even the delay.
        if (editor.textValue.a.b.isNotEmpty()) {
            delay(50)
            saveAction.a(null)
        }
    }
}
