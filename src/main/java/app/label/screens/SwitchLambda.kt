package app.label.screens

import app.effects.DisposeHandle

import app.listeners.ItemInfo
import app.listeners.ListenerKey
import app.listeners.ListenerSource
import app.listeners.RegistryHolder

import app.selection.SelectionState
import app.selection.SelectionToken

import app.layout.ObserverScope
import app.layout.PackedSizes

import app.dialogs.DialogStates

import app.lazylist.ListMeasureInfo

import app.registry.ListenerRegistry

import app.account.RouteNavigationAction
import app.password.PasscodeMatcher
import app.ui.DispatchingLambda
import app.ui.SelectionCallback

import app.lists.GalleryImageList

import app.state.BooleanState
import app.state.DisposableScope
import app.state.MoodIndexState

import app.edit.EditHandle
import app.edit.EditHost
import app.edit.EditRequest
import app.edit.LabelSearchState

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmAnySetOperator
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.types.RealmAny

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

import com.drarotro.noteskeeper.model.firebase.Label

import app.animation.AnimationEntry
import app.animation.StateBinder
import app.animation.StateHolder
import app.animation.StateObserver
import app.animation.StateSetter
import app.animation.StateUpdater

import app.gestures.Damper
import app.gestures.FloatChecks
import app.gestures.Motion
import app.gestures.ScrollAxis
import app.gestures.ScrollConsumer
import app.gestures.SliderCallback

/**
 * Function object whose behaviour is selected by [kind]; the captured values
 * [first] to [fourth] are interpreted differently for each kind.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Any?) -> Any? {

    constructor(
        second: BooleanState,
        first: StateHolder,
        third: Ref.FloatRef,
        fourth: CoroutineScope,
    ) : this(6, first, second, third, fourth)

    constructor(
        first: ArrayList<Int>?,
        second: Ref.IntRef,
        third: List<*>,
        position: Int,
        fourth: ListMeasureInfo,
    ) : this(1, first, second, third, fourth)

    constructor(
        first: GalleryImageList,
        third: () -> Any?,
        fourth: () -> Any?,
        second: BooleanState,
    ) : this(7, first, second, third, fourth)

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val label = o as Label
                // When the flag is set the label is handed to the navigation action; otherwise it
                // is stored and the dialog is shown instead.
                if ((second as BooleanState).value as Boolean) {
                    (first as RouteNavigationAction).invoke(label)
                } else {
                    (third as BooleanState).value = label
                    DialogStates.setVisible(fourth as BooleanState, true)
                }
                Unit
            }
            1 -> {
                val y = o as ItemInfo
                val sizes: PackedSizes? = y.sizes
                // With no packed sizes the loop body never runs and a total of zero is recorded.
                val count = if (sizes != null) sizes.count() else 0
                var total = 0
                for (i2 in 0 until count) {
                    val r = (fourth as ListMeasureInfo).orientation
                    val vertical =
                        ScrollAxis.Vertical
                    var l1 = 0L
                    // Vertical lists sum the low half of each packed size, horizontal ones the high half.
                    val l2: Long =
                        if (r == vertical) {
                            val e2 = y.sizes
                            if (e2 != null) {
                                l1 = e2.packedAt(i2)
                            }
                            // Taking the low 32 bits; for a packed value of 0x0000000500000003
                            // this yields 3, while shifting right by 32 in the other branch yields
                            // 5.
                            l1 and 0xFFFFFFFFL
                        } else {
                            val e2 = y.sizes
                            if (e2 != null) {
                                l1 = e2.packedAt(i2)
                            }
                            l1 shr 32
                        }
                    total += l2.toInt()
                }
                (first as ArrayList<Int>?)?.add(total)
                val counter = second as Ref.IntRef
                // The counter grows by one per call but stops once it equals the size of the list,
                // so it never exceeds that size.
                if (counter.element != (third as List<*>).size) {
                    counter.element++
                }
                Unit
            }
            2 -> {
                o as DisposableScope
                val registry = ListenerRegistry(
                    second as ListenerSource,
                    third as ObserverScope,
                    fourth as ListenerKey
                )
                val holder = first as RegistryHolder
                holder.registry = registry
                // The returned handle is what releases this registry when the surrounding scope is
                // disposed.
                DisposeHandle(holder, 2)
            }
            3 -> {
                o as DisposableScope
                val state = first as SelectionState
                // Without an active selection nothing is enqueued, but a token is still returned.
                if (state.hasSelection()) {
                    val ref =
                        Ref.ObjectRef<Any?>()
                    val callback = SelectionCallback(state.processor, state.source, ref, 8)
                    val host = second as EditHost
                    val queue = host.queue
                    queue.enqueue(
                        third as LabelSearchState,
                        fourth as EditRequest,
                        callback,
                        state.options
                    )
                    val handle = EditHandle(host, queue)
                    host.activeHandle.set(handle)
                    // The reference is filled only after the handle exists, so the callback
                    // created above sees the handle once the queue runs it.
                    ref.element = handle
                    state.handle = handle
                }
                SelectionToken()
            }
            4 -> {
                val allocator = fourth as JvmMemTrackingAllocator
                val any = o as RealmAny?
                val policy = second as UpdatePolicy
                val references = third as Map<*, *>
                RealmAnySetOperator.a(
                    first as RealmAnySetOperator,
                    policy,
                    references,
                    allocator,
                    any
                )
            }
            5 -> {
                val scope = o as StateObserver
                val updater = first as StateUpdater
                StateBinder.bind(scope, updater.animationState)
                val current = scope.valueState
                val updated = StateUpdater.update(updater, current.value)
                // Callback runs in both branches; state writes, invalidation and the changed flag
                // happen only when the update produced a new value.
                val unchanged = updated == current.value
                val callback = third as Function1<Any?, Any?>?
                if (!unchanged) {
                    updater.animationState.state.value = updated
                    (second as StateSetter).state.value = updated
                    callback?.invoke(updater)
                    scope.invalidate()
                    (fourth as Ref.BooleanRef).element = true
                } else callback?.invoke(updater)
                Unit
            }
            6 -> {
                val longValue = o as Long
                val value = (second as BooleanState).value as MoodIndexState?
                val l1 = if (value != null) (value.value as Number).toLong() else longValue
                val holder = first as StateHolder
                val startTime = holder.startTime
                val animations = holder.animations
                val scale = third as Ref.FloatRef
                val scope = fourth as CoroutineScope
                // A fresh start is taken when no start time is set yet or the frame-time scale has
                // changed since the last frame; every entry is then flagged to restart from the
                // new base.
                if (startTime == Long.MIN_VALUE || scale.element != StateBinder.frameTimeOf(scope.coroutineContext)) {
                    holder.startTime = longValue
                    val items = animations.items
                    val size = animations.size
                    for (i in 0 until size) (items[i] as AnimationEntry).needsStart = true
                    scale.element = StateBinder.frameTimeOf(scope.coroutineContext)
                }
                val element = scale.element
                // A zero scale means animations are disabled, so every entry jumps straight to its
                // target instead of dividing by zero below.
                if (element == 0.0f) {
                    val items = animations.items
                    val size = animations.size
                    for (i1 in 0 until size) {
                        val entry = items[i1] as AnimationEntry
                        val target = entry.spec.targetValue
                        entry.valueState.value = target
                        entry.needsStart = true
                    }
                } else {
                    // Elapsed play time is the frame time since the holder's start, divided by the
                    // scale; for example 1000 units at scale 2.0 gives 500.
                    val l2 = ((l1 - holder.startTime) / element).toLong()
                    val items = animations.items
                    val size = animations.size
                    var allFinished = true
                    for (i2 in 0 until size) {
                        val entry = items[i2] as AnimationEntry
                        if (!entry.finished) {
                            val owner = entry.holder
                            owner.pending.value = false
                            // An entry flagged to restart takes the current play time as its own
                            // start, so its local time begins at zero.
                            if (entry.needsStart) {
                                entry.needsStart = false
                                entry.startTime = l2
                            }
                            val l3 = l2 - entry.startTime
                            val newValue = entry.spec.valueAt(l3)
                            entry.valueState.value = newValue
                            entry.finished = entry.spec.isFinishedAt(l3)
                        }
                        if (!entry.finished) allFinished = false
                    }
                    // The holder reports running only while at least one entry is still
                    // unfinished.
                    holder.running.value = !allFinished
                }
                Unit
            }
            7 -> {
                val digit = o as Int
                val digits = first as GalleryImageList
                // At most four digits are collected; a fifth call before clearing adds nothing.
                if (digits.size < 4) digits.add(digit)
                // Four digits are checked as one entry; on either outcome the list is cleared so
                // the next entry starts empty.
                if (digits.size == 4) {
                    if (PasscodeMatcher.matches(digits)) {
                        (third as () -> Any?).invoke()
                        digits.clear()
                    } else {
                        val flag = second as BooleanState
                        // A failed match toggles the flag, so observers see a change on every
                        // wrong entry, even repeated ones.
                        flag.value = !(flag.value as Boolean)
                        (fourth as () -> Any?).invoke()
                        digits.clear()
                    }
                }
                Unit
            }
            8 -> {
                val scope = o as StateObserver
                val floatValue = (scope.valueState.value as Number).toFloat()
                val previous = first as Ref.FloatRef
                val delta = floatValue - previous.element
                val damped = (second as Damper).damp(delta)
                previous.element = (scope.valueState.value as Number).toFloat()
                val target = (scope.targetValue() as Number).toFloat()
                (third as Ref.FloatRef).element = target
                // A redraw is requested only when damping changed the step by more than half a
                // unit.
                if (Math.abs(delta - damped) > 0.5f) scope.invalidate()
                (fourth as Motion).javaClass
                Unit
            }
            else -> {
                val scope = o as StateObserver
                val floatValue = (scope.valueState.value as Number).toFloat()
                val accumulated = first as Ref.FloatRef
                val delta = floatValue - accumulated.element
                if (!FloatChecks.isNearZero(delta)) {
                    val callback = third as SliderCallback
                    // If the consumer left more than a negligible part of the delta unconsumed,
                    // the accumulated value is not advanced and only a redraw is requested.
                    if (!FloatChecks.isNearZero(delta - (second as ScrollConsumer).consume(callback, delta))) {
                        scope.invalidate()
                        return Unit
                    }
                    // The accumulated value moves only by deltas the consumer fully took, so the
                    // next delta is measured from there.
                    accumulated.element += delta
                }
                if ((fourth as DispatchingLambda).invoke(accumulated.element) as Boolean) {
                    scope.invalidate()
                }
                Unit
            }
        }
    }
}
