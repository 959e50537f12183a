/*
 * Reads all notes from the current store and keeps, day by day, only the notes tagged with the
 * label.
 */
package app.labels

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the notes that carry [label] into the view model's state, keeping each day's group.
 */
class LoadLabelsByLabelAction(
    private val viewModel: LabelViewModel,
    private val label: Label,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The store is picked once, so a later sign-in change does not switch this collection.
        val notes = if (viewModel.isUserLoggedIn) viewModel.firebaseDB.getAllNotes() else viewModel.localNotesRepository.getAllNotes()
        notes.collect { state ->
            viewModel.requestState.value = if (state is RequestState.Success) {
                RequestState.Success(
                    state.data.mapValues { (_, dayNotes) -> dayNotes.filter { note -> note.labels.any { it.value == label.value } } }
                        .filterValues { it.isNotEmpty() }
                )
            } else {
                state
            }
        }
    }
}
