/*
 * Deletes the note being edited, locally when no user is logged in and remotely otherwise. On
 * success it runs the image sync with onSuccess on the main dispatcher. On error it shows the
 * message there.
 */
package app.notes.editor

import com.drarotro.noteskeeper.data.repository.RequestState
import app.account.ToastMessageHandler
import app.account.ActionRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteNoteJob(
    private val viewModel: NoteEditorViewModel,
    private val onSuccess: ActionRunnable,
    private val onError: ToastMessageHandler,
) {
    suspend operator fun invoke() {
        // Without a note id there is nothing to delete, so the job ends before touching either
        // store.
        val id = viewModel.uiState.noteId ?: return
        val response = if (!NoteEditorViewModel.isUserLoggedIn()) {
            viewModel.localNotesRepository.deleteNote(id)
        } else {
            viewModel.firebaseDB.deleteNote(id)
        }
        when (response) {
            is RequestState.Success -> withContext(Dispatchers.Main) { NoteImagesSync(viewModel, onSuccess)() }

            is RequestState.Error -> withContext(Dispatchers.Main) { ShowErrorMessage(onError, response)() }

            else -> return
        }
    }
}
