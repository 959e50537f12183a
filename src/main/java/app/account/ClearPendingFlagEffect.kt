/*
 * Performs a deferred LabelViewModel refresh at most once per raised flag, skipping the refresh
 * while the watched request is still Loading.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.label.screens.LabelViewModel
import com.drarotro.noteskeeper.data.repository.RequestState

internal class ClearPendingFlagEffect(
	private val viewModel: LabelViewModel,
	private val requestState: State<RequestState<*>>,
	private val refreshPending: MutableState<Boolean>
) {
	suspend operator fun invoke() {
		when (requestState.value) {
			is RequestState.Loading -> {
				// Do nothing
			}

			else -> {
				when (refreshPending.value) {
					true -> {
						viewModel.refresh()
						// The flag is cleared after the refresh, so later invocations do nothing
						// until it is set again.
						refreshPending.value = false
					}

					false -> {
						// Do Nothing
					}
				}
			}
		}
	}
}
