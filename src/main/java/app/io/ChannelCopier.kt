package app.io

import io.ktor.utils.io.o_2
import io.ktor.utils.io.s_2
import io.ktor.utils.io.w_2

import pool.Pools

/**
 * Copies [source] into the channel of a writer scope through a pooled buffer and reports the
 * running byte count, together with [limit] or -1, to [listener] after every chunk.
 */
internal class ChannelCopier(
    private val limit: Long?,
    private val source: s_2,
    private val listener: suspend (bytes: Long, limit: Long) -> Unit,
) {
    suspend fun copy(scope: w_2) {
        // The pooled buffer goes back in finally, even when the copy fails or is cancelled.
        val buf: ByteArray = Pools.byteArrayPool.borrow()
        try {
            // -1 tells the listener the total is unknown.
            val total = limit ?: -1L
            var copied = 0L

            val reader = source as o_2
            while (!reader.p()) {
                val chunkSize = reader.v(buf, 0, buf.size)
                scope.a.Q(buf, chunkSize)
                copied += chunkSize
                listener(copied, total)
            }
            val cause = reader.o()
            // The channel closes with the source's cause, or normally when there is none.
            scope.a.i(cause)

            if (cause == null && copied == 0L) {
                // An empty source that closed normally still gets one progress report.
                listener(copied, total)
            }
        } finally {
            Pools.byteArrayPool.recycle(buf)
        }
    }
}
