package app.io

import buffers.ListBuffer

import io.ktor.utils.io.p_2
import io.ktor.utils.io.s_2
import io.ktor.utils.io.z_2

import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.GlobalScope

object CopyUtils {
    @JvmStatic
    fun s_2.copyToChannel(
        context: CoroutineContext,
        limit: Long?,
        listener: suspend (Long, Long) -> Unit,
    ): p_2 {
        // GlobalScope keeps the copy from being tied to the caller's scope; it runs in the given
        // context.
        return z_2.a(GlobalScope, context, true) {
            ChannelCopier(
                limit,
                this@copyToChannel,
                listener,
            ).copy(this)
        }.b
    }

    @JvmField
    val smallPool = ListBuffer(14)

    @JvmField
    val mediumPool = ListBuffer(14)

    @JvmField
    val largePool = ListBuffer(14)

    @JvmField
    val hugePool = ListBuffer(14)

    @JvmField
    val tinyPool = ListBuffer(14)

    /**
     * Walks nested cancellations down to the first cause that is not one.
     * Returns the receiver when a cancellation is its own cause or the chain ends.
     */
    @JvmStatic
    fun Throwable.unwrapCancellation(): Throwable {
        // Example: a cancellation caused by another cancellation caused by an IOException returns
        // the IOException.
        var current: Throwable? = this
        while (current is CancellationException) {
            // A cancellation that is its own cause would loop forever, so the walk stops there.
            if (current == current.cause) {
                return this
            }
            current = current.cause
        }
        // A chain ending in a cancellation with no cause returns the receiver.
        return current ?: this
    }
}
