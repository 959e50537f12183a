/*
 * Turns a two-argument suspend action into a one-argument scope lambda by binding a fixed
 * SessionArgs value.
 */
package app.state

import kotlinx.coroutines.CoroutineScope

class ScopedAction (
    val action: SuspendAction,
    val argument: SessionArgs,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action(scope, argument)
    }
}
