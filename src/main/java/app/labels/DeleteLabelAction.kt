/*
 * Runs one label delete against the store that matches the current sign-in state, and reports only
 * a failure back to the view model's state.
 */
package app.labels

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Deletes [label] and takes it off every note that carries it, in the signed-in user's store. The
 * screen that launches it goes back at once, which clears the view model, so the delete is not
 * cancelled with the view model's scope.
 */
class DeleteLabelAction(
    private val viewModel: LabelViewModel,
    private val label: Label,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // NonCancellable lets the store call finish even when the caller's job is cancelled; if it
        // was, withContext throws on return and the error below is not written.
        val result = withContext(NonCancellable) {
            if (viewModel.isUserLoggedIn) {
                viewModel.firebaseDB.deleteLabelAndRemoveFromAllAssociatedNotes(label)
            } else {
                viewModel.localNotesRepository.deleteLabelAndRemoveFromAllAssociatedNotes(label)
            }
        }
        // On success requestState is left as it was.
        if (result is RequestState.Error) viewModel.requestState.value = result
    }
}
