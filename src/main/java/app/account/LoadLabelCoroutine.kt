/*
 * A suspend block that, when run, starts label loading in the view model's scope and stores the
 * launched job on the view model.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.labels.LabelViewModel
import app.labels.LoadLabelsByLabelAction
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadLabelCoroutine(
    val viewModel: LabelViewModel,
    val labelState: MutableState<Label>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // The label is read when the block runs, not when it is built, so it uses the state's
        // latest value.
        val label = labelState.value
        val labelViewModel = viewModel
        labelViewModel.job = labelViewModel.viewModelScope.launch(
            block = LoadLabelsByLabelAction(labelViewModel, label)
        )
    }
}
