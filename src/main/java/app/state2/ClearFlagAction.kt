/*
 * Suspending action that sets the holder's flag state to false.
 */
package app.state2

import app.statesaver.FlagHolder

class ClearFlagAction(
    val holder: FlagHolder
) {
    suspend fun run() {
        holder.flag.value = false
    }
}
