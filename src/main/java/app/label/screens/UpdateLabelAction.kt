/*
 * Replaces a label by handing the old and new values to the backend that isFirebase selects, then
 * refreshes the view model. Failures are caught and stored as an Error request state.
 */
package app.label.screens

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label

class UpdateLabelAction(
    private val viewModel: LabelViewModel,
    private val oldLabel: Label,
    private val newLabel: Label,
) {
    suspend operator fun invoke() {
        try {
            if (LabelViewModel.isFirebase(viewModel)) {
                // Both backends take the old label first and the new one second. Only the Firebase
                // call names its arguments.
                viewModel.firebaseDB.updateLabelAndUpdateInAllAssociatedNotes(
                    oldLabel = oldLabel,
                    newLabel = newLabel,
                )
            } else {
                viewModel.localNotesRepository.updateLabelAndUpdateInAllAssociatedNotes(oldLabel, newLabel)
            }
            viewModel.refresh()
        } catch (error: Exception) {
            // On failure the error replaces requestState and refresh is skipped, and the exception
            // does not reach the caller.
            viewModel.requestState.value = RequestState.Error(error = error)
        }
    }
}
