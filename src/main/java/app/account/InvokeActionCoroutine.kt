/*
 * Wraps a NavigationAction so it can be run as a suspending call.
 */
package app.account

class InvokeActionCoroutine(private val action: NavigationAction) {
    suspend operator fun invoke() {
        action.invoke()
    }
}
