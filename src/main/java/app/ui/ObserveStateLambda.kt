/*
 * Collects connectivity updates into the view model, and skips repeats, so a status is written
 * only when it changes.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveStateLambda(
    val viewModel: NotesViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

            viewModel.connectivity.observe().distinctUntilChanged().collect(StateCollector(viewModel, 0))
    }

}
