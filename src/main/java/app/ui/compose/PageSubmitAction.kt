package app.ui.compose

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class PageSubmitAction(
    private val firstEnabled: Boolean,
    private val onFirst: () -> Unit,
    private val secondEnabled: Boolean,
    private val onSecond: () -> Unit,
    private val onIndex: (Int) -> Unit,
    private val text: String,
    private val hapticFeedback: HapticFeedback
) : () -> Unit {
    /**
     * Exactly one of the three callbacks runs, with the first flag taking precedence over the
     * second.
     */
    override fun invoke() {
        if (firstEnabled) {
            onFirst.invoke()
        } else if (secondEnabled) {
            onSecond.invoke()
        } else {
            // Throws NumberFormatException when text is not a plain integer, and then no haptic
            // feedback is performed.
            val index = text.toInt()
            onIndex.invoke(index)
        }
        // Haptic feedback follows whichever branch ran, so it fires once per submit.
        hapticFeedback.performHapticFeedback(HapticFeedbackType(9))
    }
}
