package app.notes.editor

import com.drarotro.noteskeeper.data.repository.RequestState

/**
 * Coroutine that reports an error from a RequestState.Error.
 * Calls the callback with the string representation of the error message.
 */
class ReportErrorCoroutine(
    private val callback: (String) -> Unit,
    private val error: RequestState.Error
) {
    suspend fun run() {
        // A null message becomes the text "null" instead of failing.
        callback.invoke(error.error.message.toString())
    }
}
