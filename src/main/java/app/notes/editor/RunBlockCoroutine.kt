package app.notes.editor

/**
 * Generic coroutine that invokes a block lambda.
 */
class RunBlockCoroutine(private val block: ()->Unit) {
    /**
     * The block is not suspending, so run never suspends.
     */
    suspend fun run() {
        block()
    }
}
