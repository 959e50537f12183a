/*
 * Shows the error's exception message through the toast handler. A null message is shown as the
 * text null.
 */
package app.notes.editor

import com.drarotro.noteskeeper.data.repository.RequestState
import app.account.ToastMessageHandler

class ShowErrorMessage(
    private val onError: ToastMessageHandler,
    private val error: RequestState.Error,
) {
    operator fun invoke() {
        onError(error.error.message.toString())
    }
}
