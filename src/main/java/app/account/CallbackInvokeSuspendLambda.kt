/*
 * A suspending block that only calls onSyncDone and ignores the scope it gets.
 */
package app.account

import kotlinx.coroutines.CoroutineScope

class CallbackInvokeSuspendLambda(
    private val onSyncDone: NavigationAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onSyncDone.invoke()
    }
}
