/*
 * Function object whose kind picks a handler for four captured values. Kind 0 passes a Label to a
 * RouteNavigationAction when second is true, and otherwise stores it in third and sets fourth.
 * Kind 7 collects PIN digits, and any other kind throws AssertionError.
 */
package app.label.screens

import androidx.compose.runtime.MutableState
import app.account.RouteNavigationAction
import app.password.PasswordStore
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * Function object whose behaviour is selected by [kind]; the captured values
 * [first] to [fourth] are interpreted differently for each kind.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    /**
     * Fixes kind 7, placing the digit list first and the flag second.
     */
    constructor(
        first: MutableList<Int>,
        third: () -> Any?,
        fourth: () -> Any?,
        second: MutableState<Boolean>,
    ) : this(7, first, second, third, fourth)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val label = o as Label
                if ((second as MutableState<Boolean>).value) {
                    (first as RouteNavigationAction).invoke(label)
                } else {
                    (third as MutableState<Label?>).value = label
                    (fourth as MutableState<Boolean>).value = true
                }
                Unit
            }
            7 -> {
                val digit = o as Int
                val digits = first as MutableList<Int>
                if (digits.size < 4) digits.add(digit)
                // Example: digits [1, 2, 3] plus 4 reach size 4, so PasswordStore checks the PIN,
                // one callback runs and the list is cleared for the next attempt.
                if (digits.size == 4) {
                    if (PasswordStore.isPinCorrect(digits)) {
                        (third as () -> Any?).invoke()
                        digits.clear()
                    } else {
                        val flag = second as MutableState<Boolean>
                        // Toggling instead of setting true changes the state on every failed
                        // attempt, so each repeated failure is still observed.
                        flag.value = !flag.value
                        (fourth as () -> Any?).invoke()
                        digits.clear()
                    }
                }
                Unit
            }
            else -> throw AssertionError(kind)
        }
    }
}
