package app.runner

import app.closing.Closer
import kotlinx.coroutines.channels.Channel

/** [Closer] que envia la señal de cierre por [channel]. */
class SignalChannelCloser(
    val source: RunRequest,
) : Closer {
    /**
     * The channel is a rendezvous channel. A close signal only gets through while a receiver is
     * suspended in receive.
     */
    val channel: Channel<Unit> = Channel()

    override fun close() {
        // trySend never suspends. If nobody is waiting, the signal is dropped.
        channel.trySend(Unit)
    }
}
