/*
 * When run as a suspend block, clears the list-panel flags that the reset mode calls for; the
 * coroutine scope is not used.
 */
package app.datepicker

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ResetSelectionSuspendLambda(
    private val resetMode: SelectionResetMode,
    private val isListPanelOpen: MutableState<Boolean>,
    private val listPanelSelectedDate: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Ordinal 0 clears both flags, 1 only listPanelSelectedDate and 2 only isListPanelOpen;
        // any other ordinal leaves both as they are.
        when (resetMode.ordinal) {
            0 -> {
                isListPanelOpen.value = false
                listPanelSelectedDate.value = false
            }
            1 -> {
                listPanelSelectedDate.value = false
            }
            2 -> {
                isListPanelOpen.value = false
            }
        }
    }
}
