package app.labels

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes [label] and takes it off every note that carries it, in the signed-in user's store.
 */
class DeleteLabelAction(
    private val viewModel: LabelViewModel,
    private val label: Label,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = if (viewModel.isUserLoggedIn) {
            viewModel.firebaseDB.deleteLabelAndRemoveFromAllAssociatedNotes(label)
        } else {
            viewModel.localNotesRepository.deleteLabelAndRemoveFromAllAssociatedNotes(label)
        }
        if (result is RequestState.Error) viewModel.requestState.value = result
    }
}
