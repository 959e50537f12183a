/*
 * Asks the remote store to delete every note, then runs onSuccess or onError on the main
 * dispatcher; any other result, such as Loading or Idle, calls neither callback.
 */
package app.ui

import com.drarotro.noteskeeper.data.repository.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteAllNotesCoroutine(
    viewModel: NotesViewModel,
    onSuccess: () -> Any?,
    onError: (RequestState.Error) -> Any?,
) {
    when (val response = viewModel.firebaseDB.deleteAllNotes()) {
        is RequestState.Success -> {
            withContext(Dispatchers.Main) { onSuccess() }
        }
        is RequestState.Error -> {
            withContext(Dispatchers.Main) { onError(response) }
        }
        else -> {
        }
    }
}
