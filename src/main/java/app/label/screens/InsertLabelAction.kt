/*
 * Inserts a label into the backend that isFirebase selects, then refreshes the view model.
 */
package app.label.screens

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label

class InsertLabelAction(private val viewModel: LabelViewModel, private val label: Label) {
    suspend operator fun invoke() {
        try {
            if (LabelViewModel.isFirebase(viewModel)) {
                viewModel.firebaseDB.insertLabel(label)
            } else {
                viewModel.localNotesRepository.insertLabel(label)
            }
            viewModel.refresh()
        } catch (error: Exception) {
            // A thrown exception is stored as RequestState.Error, so the caller of invoke never
            // sees it and no refresh happens.
            viewModel.requestState.value = RequestState.Error(error = error)
        }
    }
}
