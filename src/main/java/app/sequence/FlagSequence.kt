/*
 * Turns six Compose boolean states true one by one, with short pauses between, giving a staggered
 * order.
 */
package app.sequence

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class FlagSequence(
    val firstFlag: MutableState<Boolean>,
    val secondFlag: MutableState<Boolean>,
    val thirdFlag: MutableState<Boolean>,
    val fourthFlag: MutableState<Boolean>,
    val fifthFlag: MutableState<Boolean>,
    val sixthFlag: MutableState<Boolean>
) {
    /**
     * Waits 580 ms in total; cancelling during a delay leaves the later flags unchanged.
     */
    suspend fun run() {
        firstFlag.value = true
        delay(100)
        secondFlag.value = true
        delay(120)
        thirdFlag.value = true
        delay(140)
        fourthFlag.value = true
        delay(120)
        fifthFlag.value = true
        delay(100)
        sixthFlag.value = true
    }
}
