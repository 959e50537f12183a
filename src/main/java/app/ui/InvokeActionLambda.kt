/*
 * Runs the wrapped action as a suspend block and ignores the given scope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class InvokeActionLambda(
    val action: ActionLambda,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        action.invoke()
    }

}
