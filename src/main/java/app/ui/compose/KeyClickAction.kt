package app.ui.compose

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class KeyClickAction(
    private val isNextKey: Boolean,
    private val onNext: () -> Unit,
    private val isPreviousKey: Boolean,
    private val onPrevious: () -> Unit,
    private val onEnterValue: (Int) -> Unit,
    private val key: String,
    private val hapticFeedback: HapticFeedback
) : () -> Unit {
    /**
     * Exactly one of the three callbacks runs, with the next key taking precedence over the
     * previous one.
     */
    override fun invoke() {
        if (isNextKey) {
            onNext.invoke()
        } else if (isPreviousKey) {
            onPrevious.invoke()
        } else {
            // Throws NumberFormatException when key is not a plain integer, and then no haptic
            // feedback is performed.
            onEnterValue.invoke(key.toInt())
        }
        // Haptic feedback follows whichever branch ran, so it fires once per click.
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }
}
