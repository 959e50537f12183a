/*
 * Runs one of many unrelated actions on target, with kind choosing the action and the type that
 * target is cast to. A target of the wrong type for its kind throws ClassCastException when run.
 * The actions cover channel and subchannel housekeeping, retry-stream notifications, flushing and
 * closing a socket sink, raising an adjustable limit, auto-scroll animation frames, resending
 * simulated motion events, handing off a value held under a lock, Room invalidation refresh,
 * worker delegation gated on constraints, and clearing hover state. Kind 18 calls
 * collectInvalidatedIds while holding the close lock and inside a transaction, and kind 15 reposts
 * itself on every frame while animating.
 */
package tasks

import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.E_2
import androidx.room.l_2
import androidx.room.m_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.j_2
import androidx.work.k_2
import androidx.work.n
import constraints.ConstraintsTracker
import format.Messages
import listeners.ListenerTask
import pager.PagerView
import query.SimpleQuery
import rpc.Callback
import rpc.Status
import sqlitehelper.OpenHelper
import text.Texts
import transport.SocketSink
import transport.SocketTransport
import ui.HostView
import views.DropDownList
import widget.AutoScroller
import workimpl.WorkRuntime
import java.io.IOException
import java.util.Collections
import java.util.logging.Level

class DispatchRunnable(val target:Any,val kind: Int): Runnable {
    /**
     * Queries the modification log for rows with invalidated = 1 and collects column 0 of each row
     * into a set, so repeated ids count once. g must be non-null when the set is non-empty, since
     * checkNotNull throws IllegalStateException, and kind 18 catches that and treats it as an
     * empty result.
     */
    fun collectInvalidatedIds(): Set<Int> {
        val stuff=target as m_2
        val set: Set<Int> = buildSet {
            val cursor: Cursor = stuff.a.query(
                SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"),null
            )
            // use closes the cursor even when reading a row throws.
            cursor.use {
                while (it.moveToNext()) {
                    add(it.getInt(0))
                }

            }
        }
        if (set.isNotEmpty()) {
            checkNotNull(stuff.g).execute()
        }
        return set
    }

    override fun run() {
        when(kind){
            0-> (target as ReadyCallback).listener.onReady()
            1->(target as QueuedCall).delegate.resume()
            3->((target as ChannelTask).channel as ChannelImpl).exitIdle()
            2->{
                val target2= (target as AddressChangeTask).subchannel as InternalSubchannel

                // Both address-change fields are cleared before the old transport is shut down, so
                // the subchannel holds no reference to it afterwards.
                val prevTransport = target2.addressChangeTransport
                target2.addressChangeTask = null
                target2.addressChangeTransport = null
                prevTransport.shutdown(Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"))

            }
            4->{
                val target2= ((target as ResolverTask).channel)
                // verifyContext checks that this runs on the channel's sync context, and a refresh
                // happens only once the resolver has started.
                target2.syncContext.verifyContext()
                if (target2.resolverStarted) {
                    target2.resolver.refresh()
                }
            }

            5-> {
                val target2 = (target as SubchannelHolder).subchannel
                val target3 = ChannelImpl.SHUTDOWN_STATUS
                // The shutdown is not run here but queued on the subchannel's own sync context,
                // carrying ChannelImpl.SHUTDOWN_STATUS.
                val command = ShutdownTask(target2, target3, 0)
                target2.syncContext.execute(command);
            }

            6-> {
                val target2 = (target as Rescheduler)
                // The pending future is cleared because this scheduled run has fired, and a new
                // one is scheduled only while the stopwatch is still running.
                target2.pendingFuture = null
                if (target2.stopwatch.isRunning()) {
                    target2.schedule()
                }
            }

            7-> ((target as CallbackHolder).callback as Callback).trigger()

            8-> {
                val target2 = (target as RetryStream)
                // A cancelled stream gets no ready notification.
                if (!target2.cancelled) {
                    target2.listener.notifyReady()
                }
            }

            9 -> {
                val target2 = (target as SubstreamTask)
                val target3 = target2.owner.stream as RetryStream
                val target4 = target2.substream
                target3.drain(target4)
            }

            10 -> (target as PendingWork).flush()

            11-> {
                val target2 = (target as PagerView)
                target2.setScrollState(0)
                target2.populate()
            }

            12-> {
                val target2 = (target as SocketSink)
                try{
                    val sink = target2.sink
                    if (sink != null) {
                        val buffer = target2.buffer
                        // Only a non-empty buffer is written, and then in full, for example all
                        // 512 bytes when size is 512.
                        val size = buffer.size
                        if (size > 0L) {
                            sink.write(buffer, size)
                        }
                    }

                }catch (e: IOException){
                    // A write failure is reported to the transport, but the closing steps below
                    // still run.
                    target2.transport.onException(e)

                }
                val out = target2.buffer
                val failureReason = target2.transport

                // The sink and the socket close in separate try blocks, so a failure closing one
                // still lets the other close, and each failure is reported.
                try {
                    target2.sink?.close()
                } catch (e: IOException) {
                    failureReason.onException(e)
                }

                try {
                    target2.socket?.close()
                } catch (e: IOException) {
                    failureReason.onException(e)
                }

            }
            13->{
                val target2 = (target as LimitRaise)
                val target3 = target2.current
                // The limit doubles: a current value of 10 becomes 20. max keeps the current value
                // when doubling gives less, as with a negative value or a 2L * current that
                // overflows and wraps negative; a current value of 0 stays 0.
                val logicalSize= Math.max(2L * target3, target3)
                val target4: AdjustableLimit = (target2.limit as AdjustableLimit)
                // The new value is stored and logged only if the limit still equals the value read
                // above; if another thread changed it first, nothing happens.
                if (target4.value.compareAndSet(target3, logicalSize)) {
                    AdjustableLimit.logger.log(Level.WARNING, "Increased {0} to {1}", arrayOf<Any?>(target4.name, logicalSize))
                }
            }

            14->{
                val target2 = (target as SocketTransport)
                // The frame reader is handed to the executor before the lock is taken. Under the
                // lock, the stream limit is lifted and stopIfIdle is called.
                target2.executor.execute(target2.frameReader)
                synchronized(target2.lock) {
                    target2.maxConcurrentStreams = Integer.MAX_VALUE
                    target2.stopIfIdle()
                }
            }

            15 -> {
                val target2 = (target as AutoScroller)
                if (target2.animating) {
                    // A reset restarts the ramp: the start and delta times become now, a stopTime
                    // of -1 means no stop is set, and stopValue becomes 0.5.
                    if (target2.needsReset) {
                        target2.needsReset = false
                        val t = AnimationUtils.currentAnimationTimeMillis()
                        target2.scroller.startTime = t
                        target2.scroller.stopTime = -1
                        target2.scroller.deltaTime = t
                        target2.scroller.stopValue = 0.5f
                    }
                    // Because && binds tighter than ||, animation ends either when a stop time is
                    // set and the ramp-down after it has fully elapsed, or when shouldAnimate
                    // returns false.
                    if (target2.scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > target2.scroller.stopTime + target2.scroller.rampDownDuration
                        || !target2.shouldAnimate()) {
                        target2.animating = false
                    } else {
                        val r = target2.listView
                        val a = target2.scroller
                        val v = target2.targetView
                        // A single ACTION_CANCEL at 0,0 goes to the target view before scrolling
                        // starts, and the event is recycled straight after.
                        if (target2.needsCancel) {
                            target2.needsCancel = false
                            val now = SystemClock.uptimeMillis()
                            val e = MotionEvent.obtain(
                                now, now,
                                MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0)
                            v.onTouchEvent(e)
                            e.recycle()
                        }
                        // A deltaTime of 0 means the ramp was never started, so no elapsed time
                        // can be measured.
                        if (a.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val curr = AnimationUtils.currentAnimationTimeMillis()
                        val x = a.valueAt(curr)
                        val t = curr - a.deltaTime
                        a.deltaTime = curr
                        // x*4 - 4x² equals 4x(1 - x), which is 0 at x = 0 and at x = 1 and peaks
                        // at 1 when x = 0.5. For example, 16 ms elapsed, x = 0.5 and a velocity of
                        // 2 give 16 * 1 * 2 = 32 pixels, with the result truncated toward zero.
                        val delta = (t * (x * 4.0f + -4.0f * x * x) * a.targetVelocity).toInt()
                        r.scrollListBy(delta)
                        // Reposting keeps the loop going frame by frame until animating becomes
                        // false.
                        v.postOnAnimation(this)
                    }
                }
            }

            16 -> {
                val target2 = (target as HostView)
                // Removing queued copies of this runnable first means at most one resend is
                // pending at a time.
                target2.removeCallbacks(this)
                val event = target2.lastMotionEvent
                if (event != null) {
                    val isMouse = event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                    val action = event.actionMasked
                    // a mouse also stops on hover exit, other pointers only on up
                    val resend = if (isMouse) {
                        action != MotionEvent.ACTION_HOVER_EXIT && action != MotionEvent.ACTION_UP
                    } else {
                        action != MotionEvent.ACTION_UP
                    }
                    if (resend) {
                        // Hover enter and hover move are resent as HOVER_MOVE, and every other
                        // action is resent as MOVE.
                        val newAction = if (action != MotionEvent.ACTION_HOVER_MOVE
                            && action != MotionEvent.ACTION_HOVER_ENTER) MotionEvent.ACTION_MOVE else MotionEvent.ACTION_HOVER_MOVE
                        target2.sendSimulatedEvent(event, newAction, target2.lastEventTime, false)
                    }
                }

            }

            17-> {
                val target2 = target as E_2
                var newValue: Any? = null
                
                // The value in f is taken and replaced with E_2.k while the lock on a is held, and
                // h receives the taken value only after the lock is released.
                synchronized(target2.a) {
                    newValue = target2.f
                    target2.f = E_2.k
                }
                target2.h(newValue)
            
            }

            18->{
                val target2 = target as m_2
                // The close lock covers the check and the transaction, and the finally block
                // releases it on every path, including the early return.
                val lock = target2.a.`getCloseLock$room_runtime_release`()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // A refresh needs a() to be true, e to flip from true to false, and no
                    // transaction in progress. The flip consumes one pending request, so
                    // concurrent runs refresh only once for it.
                    val shouldRefresh = target2.a() && target2.e.compareAndSet(true, false) && !target2.a.inTransaction()
                    if (!shouldRefresh) {
                        return
                    }

                    val db = (target2.a.openHelper as OpenHelper).getDatabase()
                    db.startTransaction()
                    try {
                        val ids = collectInvalidatedIds()
                        db.setTransactionSuccessful()
                        ids
                    } finally {
                        db.endTransaction()
                    }

                } catch (closedException: IllegalStateException) {
                    // A closed database may throw either IllegalStateException or SQLiteException,
                    // and both are logged and treated as no invalidated tables.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
                        closedException
                    )
                    emptySet()
                } catch (closedException: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
                        closedException
                    )
                    emptySet()
                } finally {
                    lock.unlock()
                }


                // Observers in i are called after the close lock is released, while holding the
                // lock on i, and each receives the same id set.
                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(target2.i) {
                        for (entry in target2.i) {
                            val observer = (entry as Map.Entry<*, *>).value as l_2
                            observer.a(invalidatedTableIds)
                        }
                    }
                }
            }

            19 -> {
                val target2 = target as ConstraintTrackingWorker
                val delegateClassName: String? =
                    target2.getInputData().b(
                        ("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    )
                // A null or empty class name sets d via i to a j_2, and so do the later paths that
                // find no worker or no spec.
                if (TextUtils.isEmpty(delegateClassName)) {
                    n.c().b(ConstraintTrackingWorker.f, "No worker to delegate to.")
                    target2.d.i(j_2())
                } else {
                    target2.e = target2.getWorkerFactory().a(
                        target2.getApplicationContext(), delegateClassName,
                        target2.a
                    )
                    if (target2.e == null) {
                        n.c().a(ConstraintTrackingWorker.f, "No worker to delegate to.")
                        target2.d.i(j_2())
                    } else {
                        val workDatabase =
                            WorkRuntime.getInstance(target2.getApplicationContext()).database
                        val workSpec = workDatabase.specDao().getSpec(target2.getId().toString())
                        if (workSpec == null) {
                            target2.d.i(j_2())
                        } else {
                            val workConstraintsTracker = ConstraintsTracker(
                                target2.getApplicationContext(), target2.getTaskExecutor(),

                                target2
                            )
                            // The tracker is given only this worker's spec, and the check then
                            // looks up the same worker id.
                            workConstraintsTracker.replace(Collections.singletonList(workSpec))
                            if (workConstraintsTracker.allConstraintsMet(target2.getId().toString())) {
                                n.c()
                                    .a(ConstraintTrackingWorker.f, Texts.concat("Constraints met for delegate ", delegateClassName))

                                try{
                                    val innerFuture = target2.e.startWork()
                                    // When the delegate's future completes, a ListenerTask of kind
                                    // 8 runs on the background executor.
                                    innerFuture.addListener(ListenerTask(8, target2, innerFuture, false), target2.getBackgroundExecutor()
                                    );

                                } catch (exception: Throwable) {
                                    n.c().a(ConstraintTrackingWorker.f, Messages.join("Delegated worker ", delegateClassName, " threw exception in startWork."), exception)
                                    // After startWork throws, c is read while holding the lock on
                                    // b: true gives k_2, logged as a retry, and false gives j_2.
                                    synchronized(target2.b) {
                                        if (target2.c) {
                                            n.c().a(ConstraintTrackingWorker.f, "Constraints were unmet, Retrying.")
                                            target2.d.i(k_2())
                                        } else {
                                            target2.d.i(j_2())
                                        }
                                    }
                                }
                            } else {
                                n.c().a(ConstraintTrackingWorker.f, Messages.join("Constraints not met for delegate ", delegateClassName, ". Requesting retry."))
                                // Unmet constraints give k_2, the same value used in the retry
                                // path above.
                                target2.d.i(k_2())
                            }
                        }
                    }
                }
            }
            20->{
                val target2 = target as DropDownList
                // The pending hover runnable reference is cleared before the drawable state is
                // refreshed.
                target2.hoverRunnable = null
                target2.drawableStateChanged()
            }
            else->{
            (target as Toolbar).a_4?.s?.showOverflow()

            }

        }
    }
}
