/*
 * Emits a single error state into the given collector, saying the note is already deleted.
 */
package app.notes.editor

import com.drarotro.noteskeeper.data.repository.RequestState
import kotlinx.coroutines.flow.FlowCollector

class EmitNotFoundError(
    private val collector: FlowCollector<RequestState<Nothing>>,
) {
    suspend operator fun invoke() {
        collector.emit(RequestState.Error(Exception("Note is already deleted.")))
    }
}
