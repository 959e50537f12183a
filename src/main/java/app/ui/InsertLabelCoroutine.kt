/*
 * Saves a label to the local repository when nobody is signed in, otherwise to the remote store,
 * and on success appends the stored label to labelsState.
 */
package app.ui

import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertLabelCoroutine(
    viewModel: NotesViewModel,
    label: Label,
) {
    val result = if (!viewModel.isUserLoggedIn) {
        viewModel.localNotesRepository.insertLabel(label)
    } else {
        viewModel.firebaseDB.insertLabel(label)
    }
    if (result is RequestState.Success) {
        withContext(Dispatchers.Main) {
            val currentLabels = viewModel.labelsState.value
            // A label saved while labels are still Idle, Loading or Error is not added here.
            if (currentLabels is RequestState.Success) {
                val labelsList = currentLabels.data.toMutableList()
                labelsList.add(result.data)
                viewModel.labelsState.value = RequestState.Success(labelsList)
            }
        }
    }
}
