/*
 * Deletes one label through the backend that isFirebase selects, then refreshes the view model.
 * Any exception is caught and becomes an Error request state instead of propagating.
 */
package app.label.screens

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label

class DeleteLabelAction(private val viewModel: LabelViewModel, private val label: Label) {
    suspend operator fun invoke() {
        try {
            if (LabelViewModel.isFirebase(viewModel)) {
                viewModel.firebaseDB.deleteLabelAndRemoveFromAllAssociatedNotes(label)
            } else {
                viewModel.localNotesRepository.deleteLabelAndRemoveFromAllAssociatedNotes(label)
            }
            // Reached only when the delete returns without throwing, so a failed delete never
            // triggers a refresh.
            viewModel.refresh()
        } catch (error: Exception) {
            viewModel.requestState.value = RequestState.Error(error = error)
        }
    }
}
