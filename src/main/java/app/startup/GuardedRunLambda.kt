package app.startup

import app.runner.TaskRunner

/** Ejecuta [runner] con [hooks]; llama a `onStart` antes y a `onFinished` despues, tambien cuando falla. */
class GuardedRunLambda(
    private val hooks: GuardHooks,
    private val runner: TaskRunner,
) {
    /**
     * onFinished runs exactly once, whether run completes or throws. The failure is then rethrown
     * unchanged.
     */
    suspend fun invoke() {
        try {
            // onStart sits inside the try, so onFinished still runs if onStart throws.
            hooks.onStart?.invoke()
            runner.run(hooks)
        } catch (failure: Throwable) {
            hooks.onFinished?.invoke()
            throw failure
        }
        hooks.onFinished?.invoke()
    }
}
