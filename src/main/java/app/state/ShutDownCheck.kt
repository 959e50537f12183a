/*
 * A suspend predicate that is true only when the state equals ShutDown.
 */
package app.state

class ShutDownCheck : suspend (ConnectionState) -> Boolean {

    override suspend fun invoke(state: ConnectionState): Boolean = state == ConnectionState.ShutDown
}
