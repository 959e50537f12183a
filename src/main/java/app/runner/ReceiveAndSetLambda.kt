package app.runner

/** Publica [signal] en [owner] mientras espera a que se cierre. */
class ReceiveAndSetLambda(
    private val owner: ScopedTaskRunner,
    private val signal: SignalChannelCloser,
) {
    /**
     * Suspends until the closer sends. It runs until then, or until it is cancelled.
     */
    suspend fun invoke() {
        try {
            owner.current.value = signal
            signal.channel.receive()
        } finally {
            // The finally clears current on both close and cancellation, so no stale closer stays
            // visible.
            owner.current.value = null
        }
    }
}
