package app.notes.editor

import kotlinx.coroutines.delay

/**
 * Waits 200 ms and then calls [saveAction].
 */
class DelayedSaveLong(
    private val saveAction: J.b_2
) {
    suspend fun run() {
        // Same as DelayedSaveMedium, but with a 200 ms wait.
        delay(200)
        saveAction.a(null)
    }
}
