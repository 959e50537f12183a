package app.callbacks

import androidx.compose.runtime.MutableState

/**
 * Kind 20 (the only one the code builds): flips the flag, here the one that shows the editor's
 * add-link dialog.
 */
class SwitchedStateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            20 -> state.value = !state.value
            else -> throw AssertionError(kind)
        }
    }
}
