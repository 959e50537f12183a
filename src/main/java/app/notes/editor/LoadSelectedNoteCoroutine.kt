package app.notes.editor

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.Flow

/**
 * Coroutine for loading the selected note data from either local DB or Firebase.
 */
class LoadSelectedNoteCoroutine(
    private val viewModel: NoteEditorViewModel
) {
    suspend fun run() {
        val flow: Flow<Any>
        if (NoteEditorViewModel.isUserLoggedIn()) {
            // noteId must be set before run; a null id throws NullPointerException.
            flow = viewModel.firebaseDB.getSelectedNote(viewModel.getUiState().noteId!!)
        } else {
            flow = viewModel.localNotesRepository.getSelectedNote(viewModel.getUiState().noteId!!)
        }

        // Flow errors are swallowed, so a failed load leaves the UI state as it was.
        flow.catch { }.collect(NoteCollector(viewModel))
    }
}
