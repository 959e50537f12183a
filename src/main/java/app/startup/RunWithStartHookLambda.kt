package app.startup

import app.runner.TaskRunner

/** Ejecuta el `startHook` de [owner], si lo hay, y despues [action] con [runner]. */
class RunWithStartHookLambda(
    private val owner: StartHookHolder,
    private val runner: TaskRunner,
    private val action: StartRequest,
) {
    suspend fun invoke() {
        // The hook runs before the action starts. If there is no hook, the action runs straight
        // away.
        owner.startHook?.invoke()
        runner.run(action)
    }
}
