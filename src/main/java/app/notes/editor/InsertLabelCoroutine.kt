package app.notes.editor

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * Coroutine for inserting a label and then calling [NoteEditorViewModel.loadNote].
 * Any failure is stored as an error in the labels state.
 */
class InsertLabelCoroutine(
    private val viewModel: NoteEditorViewModel,
    private val label: Label
) {
    suspend fun run() {
        try {
            if (NoteEditorViewModel.isUserLoggedIn()) {
                viewModel.firebaseDB.insertLabel(label)
            } else {
                viewModel.localNotesRepository.insertLabel(label)
            }
            // The reload runs only after a successful insert; a failure in either step is stored
            // in labelsState instead of being thrown.
            viewModel.loadNote()

        } catch (e: Exception) {
            viewModel.labelsState.value = RequestState.Error(e)
        }
    }
}
