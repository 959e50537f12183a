package app.runner

/** Ejecuta una [RunRequest]. */
interface TaskRunner {
    /**
     * Implementations may suspend until the request finishes or is cancelled.
     */
    suspend fun run(start: RunRequest)
}
