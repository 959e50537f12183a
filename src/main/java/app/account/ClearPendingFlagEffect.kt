package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.label.screens.LabelViewModel
import com.drarotro.noteskeeper.data.repository.RequestState

internal class ClearPendingFlagEffect(
	private val state: LabelViewModel,
	private val requestState: State<RequestState<*>>,
	private val returningState: MutableState<Boolean>
) {
	suspend operator fun invoke() {
		// While a request is loading the flag is left set, so a later non-loading state still
		// triggers the refresh.
		when (requestState.value) {
			is RequestState.Loading -> {
				// Do nothing
			}

			else -> {
				when (returningState.value) {
					true -> {
						state.refresh()
						// Cleared after refreshing so the refresh happens once per raised flag.
						returningState.value = false
					}

					false -> {
						// Do Nothing
					}
				}
			}
		}
	}
}
