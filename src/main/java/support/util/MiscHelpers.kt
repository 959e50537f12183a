/*
 * Gathers unrelated helpers: interface hooks that build a database transport, create and shut down
 * a cached thread pool and rethrow a throwable, plus static utilities for decimal exponent
 * extraction, a deadline-ordered timeout queue, Base64 and hex decoding, byte and path
 * construction, and ViewModelProvider setup. scheduleTimeout and awaitTimeoutNode share the list
 * starting at TimeoutNode.head. scheduleTimeout inserts nodes in deadline order and wakes the
 * waiting side, while awaitTimeoutNode takes expired nodes off the front. The byte helpers wrap
 * their results in UndoSnapshot, and fileToPath goes through stringToPath.
 */
package support.util

import G2.ListenerRegistry
import G2.OpenCallback
import G2.ResetAction
import G2.Transport
import H2.DatabaseOpenHelper
import J1.CharSequenceMarker
import K5.Bounds
import K5.FileHandle
import K5.SerializedSpan
import K5.TimeoutNode
import K5.UndoSnapshot
import K5.WatchdogThread
import L5.HexChars
import L5.PathParsing
import M4.SharedResource
import M4.ThreadFactories
import N4.LazyItemInfo
import U5.DecimalBits
import U5.DecimalValue
import V1.ThrowableHandler
import V1.ThrowableSource
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.S_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import l2.EmptyExtras
import l2.ViewModelSupport
import app.screen.ReflectiveViewModelFactory
import org.slf4j.spi.MDCAdapter

open class MiscHelpers : ResetAction, SharedResource, ThrowableHandler, MDCAdapter, ViewModelSupport {
    /**
     * A null argument fails at the !! with NullPointerException instead of rethrowing.
     */
    override fun throwUndeclared(b: ThrowableSource?): Any? { throw b!! }

    /**
     * Passes four registry fields to DatabaseOpenHelper, casting head, values and editor; a field
     * of another type throws ClassCastException.
     */
    override fun createTransport(configuration: ListenerRegistry): Transport {
        val c = configuration
        return DatabaseOpenHelper(
            c.head as Context?,
            c.values as String?,
            c.editor as OpenCallback?,
            c.closed
        )
    }

    /**
     * shutdown refuses new tasks but lets submitted ones finish; a null or non-executor argument
     * throws.
     */
    override fun shutdownExecutor(o: Any?) {
        (o as ExecutorService?)!!.shutdown()
    }

    /**
     * Each call makes a new cached pool that grows threads on demand and reuses idle ones.
     */
    override fun create(): Any? {
        return Executors.newCachedThreadPool(ThreadFactories.named("grpc-okhttp-%d"))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(manager: PackageManager, s: String): Array<Signature>? {
        return manager.getPackageInfo(s, PackageManager.GET_SIGNATURES).signatures
    }

    fun isLazySequence(sequence: CharSequence?): Boolean {
        return sequence is CharSequenceMarker
    }

    companion object {

        /**
         * Reads the exponent field from one of two bit layouts chosen by DecimalBits. A field of
         * at most 6111 is returned as is, and a larger one has 12288 subtracted, so 12287 yields
         * -1. A value matching neither layout throws.
         */
        @JvmStatic
        fun exponentOf(l: Long): Int {
            var bitFields: Int
            // The exponent bits sit at a different offset depending on the combination bits.
            if (DecimalBits.isFirstForm(l)) {
                bitFields = ((l and 0x7ffe000000000000L) ushr 49).toInt()
                if (bitFields <= 6111) {
                    return bitFields
                }
            } else {
                if (!DecimalBits.isSecondForm(l)) {
                    throw IllegalStateException("getExponent cannot be called for Infinity or NaN.")
                }
                bitFields = ((l and 0x1fff800000000000L) ushr 47).toInt()
                if (bitFields <= 6111) {
                    return bitFields
                }
            }
            bitFields -= 12288
            return bitFields
        }

        /**
         * Creates the sentinel head and a daemon watchdog thread on first use, then sets the
         * node's absolute deadline and links it in by ascending remaining time. With both a
         * timeout and the flag set, the earlier one wins: a timeout of 5,000,000,000 ns against a
         * deadline 2,000,000,000 ns away gives 2,000,000,000 ns.
         */
        @JvmStatic
        fun scheduleTimeout(f1: TimeoutNode, l: Long, z: Boolean) {
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val nanoTime = System.nanoTime()
            if (l != 0L && z) {
                // Use whichever comes first: the timeout or the deadline.
                f1.deadline =
                    Math.min(l, f1.deadlineNanoTime() - nanoTime) + nanoTime
            } else if (l != 0L) {
                f1.deadline = l + nanoTime
            } else if (z) {
                f1.deadline = f1.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = f1.deadline - nanoTime
            var prev = TimeoutNode.head!!
            while (true) {
                val next = prev.next
                // The strict less-than puts a new node after any with an equal remaining time, so
                // equal deadlines keep insertion order.
                if (next == null || remainingNanos < next.deadline - nanoTime) {
                    break
                }
                prev = prev.next!!
            }
            f1.next = prev.next
            prev.next = f1
            // Only a front insertion changes the earliest deadline the waiter may be sleeping on,
            // so other insertions skip the signal.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition!!.signal() // Kick the cleanup thread awake.
            }
        }

        /**
         * Searches for PathParsing.slash and then altSlash, and if one is found keeps the part
         * UndoSnapshot.substring takes after it. Without a separator, a two-byte path with a root
         * counts as empty. The result reports whether the remaining bytes decode to non-blank
         * UTF-8.
         */
        @JvmStatic
        fun isNotBlankPath(path: FileHandle): Boolean {
            var a2 = path.bytes
            var k = UndoSnapshot.indexOf(a2, PathParsing.slash)
            if (k == -1) {
                k = UndoSnapshot.indexOf(a2, PathParsing.altSlash)
            }
            if (k != -1) {
                a2 = UndoSnapshot.substring(a2, k + 1, 0, 2)
            } else if (path.root() != null && a2.size() == 2) {
                a2 = UndoSnapshot.EMPTY
            }
            return !a2.utf8().isBlank()
        }

        /**
         * Clamps the size to between 4096 and 1048576: 100 becomes 4096, 10000 stays the same, and
         * 2000000 becomes 1048576.
         */
        @JvmStatic
        fun newBuffer(i: Int): LazyItemInfo {
            return LazyItemInfo(SerializedSpan(), Math.min(1048576, Math.max(4096, i)))
        }

        /**
         * Returns the head sentinel if the list stayed empty for the whole idle timeout. It
         * returns null when the caller should check again, either after an early wake or while the
         * front node is not yet due. Otherwise it returns the expired front node, unlinked and
         * with state set to 2.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeoutNode(): TimeoutNode? {
            // Get the next eligible node.
            val node = TimeoutNode.head!!.next

            // The queue is empty. Wait until either something is enqueued or the idle timeout elapses.
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition!!.await(
                    TimeoutNode.IDLE_TIMEOUT_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                // The await can return early on a signal, so the list counts as idle only if it is
                // still empty after the full idle period.
                return if (TimeoutNode.head!!.next == null
                    && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS
                ) {
                    TimeoutNode.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }
            val waitNanos = node.deadline - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                TimeoutNode.condition!!.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out; unlink it.
            val nodeToWait = TimeoutNode.head!!
            nodeToWait.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        /**
         * If bit 2 of the flags is set, the passed factory is replaced by the owner's default
         * factory, or by the reflective one. Extras come from the owner when it has defaults and
         * are empty otherwise. With the bit clear, a null factory fails at the !!.
         */
        @JvmStatic
        fun createViewModel(
            holder: ViewModelStoreOwner,
            factory: S_2?,
            i: Int
        ): ViewModelProvider {
            var holderFactory: ViewModelProvider.Factory? = factory
            if (i and 2 != 0) {
                holderFactory = if (holder is HasDefaultViewModelProviderFactory) {
                    holder.defaultViewModelProviderFactory
                } else {
                    ReflectiveViewModelFactory.instance
                }
            }
            val resolvedExtras = if (holder is HasDefaultViewModelProviderFactory) {
                holder.defaultViewModelCreationExtras
            } else {
                EmptyExtras.instance
            }
            return ViewModelProvider(
                holder.viewModelStore,
                holderFactory!!,
                resolvedExtras
            )
        }

        /**
         * Accepts both standard and URL-safe alphabets and skips whitespace. It returns null for
         * any other character or for a final group of one character. For example, "QQ==" trims to
         * length 2, so out gets 1 byte. Each Q adds 16, giving word 1040, and shifting left 12
         * then right 16 yields byte 65.
         */
        @JvmStatic
        fun decodeBase64(s: String): UndoSnapshot? {
            // Ignore trailing padding and whitespace.
            var limit = s.length
            while ((limit > 0) && ((s[limit - 1] == '=') ||
                        (s[limit - 1] == '\n') ||
                        (s[limit - 1] == '\r') ||
                        (s[limit - 1] == ' ') ||
                        (s[limit - 1] == '\t'))
            ) {
                limit--
            }
            /* Upper bound of decoded bytes; trimmed below if fewer were written. */
            val outSize = (limit.toLong() * 6L / 8L).toInt()
            /* In-place result. */
            val out = ByteArray(outSize)
            /* Cursor into the result. */
            var outCount = 0
            /* Count of Base64 characters read. */
            var inCount = 0
            /* Scratch buffer. 24 bits. */
            var word = 0
            var pos = 0
            while (pos < limit) {
                val c = s[pos]
                var bits: Int
                when {
                    (c >= 'A') && (c <= 'Z') -> {
                        // char ASCII value
                        //  A    65    0
                        //  Z    90    25 (range!)
                        bits = c.code - 65
                    }
                    (c >= 'a') && (c <= 'z') -> {
                        // char ASCII value
                        //  a    97    26
                        //  z    122   51 (range!)
                        bits = c.code - 71
                    }
                    (c >= '0') && (c <= '9') -> {
                        // char ASCII value
                        //  0    48    52
                        //  9    57    61(range!)
                        bits = c.code + 4
                    }
                    (c == '+') || (c == '-') -> bits = 62
                    (c == '/') || (c == '_') -> bits = 63
                    (c == '\n') || (c == '\r') || (c == ' ') || (c == '\t') -> {
                        // Skipping whitespace without touching word or inCount keeps line breaks
                        // from shifting the 4-character grouping. That whitespace still counts in
                        // limit, which is why out can end up longer than needed.
                        pos++; continue
                    }
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
                pos++
            }
            val lastWordChars = inCount % 4

            if (lastWordChars == 1) {
                // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                return null
            } else if (lastWordChars == 2) {
                // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                word = word shl 12
                out[outCount++] = (word shr 16).toByte()
            } else if (lastWordChars == 3) {
                // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                word = word shl 6
                out[outCount++] = (word shr 16).toByte()
                out[outCount++] = (word shr 8).toByte()
            }

            // If we sized our out ByteArray perfectly, we're done.
            if (outCount == out.size) return UndoSnapshot(out)

            // Copy the decoded bytes to a new ByteArray of the right length.
            val prefix = out.copyOf(outCount)
            return UndoSnapshot(prefix)
        }

        /**
         * Each character pair becomes one byte, with the first digit in the high four bits: digit
         * values 1 and 15 give 16 + 15 = 31. An odd length fails the require before any decoding.
         */
        @JvmStatic
        fun decodeHex(s: String): UndoSnapshot {
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }

            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = HexChars.hexDigit(s[i * 2]) shl 4
                val d2 = HexChars.hexDigit(s[i * 2 + 1])
                result[i] = (d2 + d1).toByte()
            }
            return UndoSnapshot(result)
        }

        /**
         * The source string is stored in utf8Cache next to its UTF-8 bytes.
         */
        @JvmStatic
        fun encodeUtf8(c: String): UndoSnapshot {
            val m = UndoSnapshot(c.toByteArray(Charsets.UTF_8))
            m.utf8Cache = c
            return m
        }

        @JvmStatic
        fun newRange(l: Long, l1: Long): DecimalValue {
            return DecimalValue(l, l1)
        }

        /**
         * Writes the string into a fresh SerializedSpan and passes the flag through to
         * PathParsing.toPath; fileToPath always passes false.
         */
        @JvmStatic
        fun stringToPath(s: String, z: Boolean): FileHandle {
            val buffer = SerializedSpan()
            buffer.writeUtf8(s)
            return PathParsing.toPath(buffer, z)
        }

        @JvmStatic
        fun fileToPath(file: File): FileHandle {
            return stringToPath(file.toString(), false)
        }

        /**
         * The third argument works as a byte count. The copy runs from i to i plus the count, so i
         * = 2 with a count of 3 copies indices 2, 3 and 4. byteStringOf passes offset 0 with the
         * default count, which copies the whole array.
         */
        @JvmStatic
        fun byteStringOfRange(i: Int, bs: ByteArray, i1: Int): UndoSnapshot {
            var endIndex = i1
            // -1234567890 marks a byte count left at its default.
            if (i1 == -1234567890) {
                endIndex = bs.size
            }
            Bounds.checkOffsetAndCount(bs.size, i, endIndex)
            return UndoSnapshot(bs.copyOfRange(i, endIndex + i))
        }

        @JvmStatic
        fun byteStringOf(bs: ByteArray): UndoSnapshot {
            return byteStringOfRange(0, bs, -1234567890)
        }
    }
}
