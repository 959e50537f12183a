/*
 * Reloads the note once after a pending request finishes. While the request state is Loading it
 * returns early and leaves the flag set. Otherwise, if the flag is set, it calls loadNote and
 * clears the flag so that later runs skip the reload.
 */
package app.account

import app.notes.editor.NoteEditorViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.drarotro.noteskeeper.data.repository.RequestState
import kotlinx.coroutines.CoroutineScope

class ResetPendingState(
    private val viewModel: NoteEditorViewModel,
    private val requestState: State<RequestState<*>>,
    private val pendingFlag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (requestState.value is RequestState.Loading) return
        if (pendingFlag.value) {
            viewModel.loadNote()
            pendingFlag.value = false
        }
    }
}
