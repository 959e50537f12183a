/*
 * Writes each emitted value into one view-model state. Kind 0 casts the value to a connectivity
 * status. Every other kind treats it as the labels request state, so an unexpected kind still
 * writes to labelsState.
 */
package app.ui

import app.connectivity.ConnectivityStatus
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    val viewModel: NotesViewModel,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.connectivityState.value = value as ConnectivityStatus
            }
            else -> {
                viewModel.labelsState.value = value as RequestState<List<Label>>
            }
        }
    }
}
