/*
 * Adjusts a font-size state from an enabled flag: enabled at 50 drops it to 20, disabled sets it
 * to 50, and enabled at any other size leaves it as it is.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class FontSizeToggleAction(
    private val enabledState: MutableState<Boolean>,
    private val fontSizeState: MutableState<Int>
) {
    suspend fun invoke() {
        when {
            enabledState.value && fontSizeState.value == 50 -> {
                fontSizeState.value = 20
            }

            enabledState.value -> {
                fontSizeState.value = fontSizeState.value
            }

            else -> {
                fontSizeState.value = 50
            }
        }
    }
}
