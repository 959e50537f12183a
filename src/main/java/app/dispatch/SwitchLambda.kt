/*
 * Holds many small callbacks in one Function1 class, with caseIndex choosing which one invoke
 * runs. Each case reads its inputs from the two captured values and from the invocation argument,
 * casting each to the types that case needs. The cases cover several kinds of work: placing
 * measured content, setting up and tearing down registrations and observers, combining callbacks,
 * building headers, navigation options and view focus checks, and completing a pending result from
 * a Deferred. Some cases return a Unit-like result, while others return a DisposeFactory or
 * DisposeResult object. Any caseIndex outside 0 through 28 falls through to the final placement
 * code.
 */
package app.dispatch

import app.anim.ScaleHolder
import app.constraint.MeasureCache
import app.constraint.MeasureLambda
import app.datepicker.NullResultLambda
import app.datepicker.ViewIdMatchLambda
import app.effect.DisposeFactory
import app.frame.MeasureResult
import app.graphics.ListHolder
import app.graphics.ModifierHolder
import app.headers.HeaderBuilder
import app.headers.HeaderValues
import app.input.DispatchState
import app.input.EditorController
import app.interop.ComposeModifier
import app.interop.TextCallback
import app.listener.FlagListener
import app.logging.LogSink
import app.navhost.FlagHolderSource
import app.navigation.AnimBuilder
import app.navigation.AnimBuilderDefaults
import app.navigation.BackStackEntry
import app.navigation.NavDestination
import app.navigation.NavDestinationSequence
import app.navigation.NavGraph
import app.navigation.NavGraphHolder
import app.navigation.NavOptionsBuilder
import app.navigation.PopUpToBuilder
import app.observe.ObserverHolder
import app.picker.PickerEntry
import app.picker.PickerState
import app.platform.ChoreographerHolder
import app.platform.ClockFrameCallback
import app.platform.CompositionWrapper
import app.platform.ConfigurationCallbacks
import app.platform.FrameClock
import app.platform.LifecycleHost
import app.platform.ResourceCallbacks
import app.platform.ScopeHolder
import app.platform.SessionOwner
import app.platform.ViewFinder
import app.platform.WrappedContent
import app.request.HeaderSource
import app.scope.ScopeBuilder
import app.snapshot.InputService
import app.solver.DisposeResult
import app.solver.PopupHolder
import app.solver.PositionProvider
import app.state.MutableValueState
import app.state.ValueState
import app.statesaver.FlagHolder
import app.touch.ChoiceHolder
import app.ui.compose.NullFunction1Lambda
import app.ui.onetap.OneTapState
import app.ui2.Modifier
import app.unit.IntOffsets
import app.unit.OffsetRounding
import app.values.ValueMap
import app.widget.LayoutNode
import layout.HeaderAppender
import layout.LazyItemInfo
import layout.LazyItemWrapper
import layout.MeasureKey
import layout.MeasureScope
import layout.MeasureSlot
import layout.Placeable
import layout.SlotKey
import layout.SpanSource
import layout.node.ComposeHost
import layout.node.LazyListMeasureState
import layout.node.TrackedReference
import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.layout.b_2
import androidx.concurrent.futures.j_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.realm.kotlin.mongodb.internal.e_2
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlin.jvm.internal.Lambda

// Function1 whose behaviour is selected by caseIndex.
class SwitchLambda : Lambda<Any?>, Function1<Any?, Any?> {

    /**
     * Selects the branch of invoke. It is fixed at construction, so one instance always runs the
     * same case.
     */
    val caseIndex: Int
    /**
     * Together with extra, this carries the per-case payload. Each case casts it to a different
     * type, so a value that does not match what the chosen case expects fails with
     * ClassCastException when invoked.
     */
    val captured: Any?
    val extra: Any?

    constructor(caseIndex: Int, captured: Any?, extra: Any?) : super(1) {
        this.caseIndex = caseIndex
        this.captured = captured
        this.extra = extra
    }

    /**
     * Builds a case 14 instance. When invoked, the given function runs on the ScopeBuilder first
     * and the callback runs on it second.
     */
    constructor(function: Function1<*, *>, callback: e_2) : this(14, function as Lambda<*>, callback) {
    }

    /**
     * Dispatches on caseIndex. The when block has no else, so any index other than 0 through 28
     * skips every branch and reaches the ListHolder placement at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Combines the incoming result data with the captured entry and the picker state
                // into one ResultItem, without touching the state.
                val data = arg as ResultData
                val entry = captured as PickerEntry
                val state = extra as PickerState
                return ResultItem(entry, state, data)
            }
            1 -> {
                val index = (arg as Number).toInt()
                (extra as Array<*>).get(index)
                (captured as NullResultLambda).javaClass
                return null
            }
            2 -> {
                val index = (arg as Number).toInt()
                (extra as List<*>).get(index)
                (captured as NullFunction1Lambda).javaClass
                return null
            }
            3 -> {
                // Passes the text to the captured callback before hiding the one-tap state, so the
                // callback runs while the state is still visible.
                val text = arg as String
                (captured as Function1<String, Unit>).invoke(text)
                (extra as OneTapState).setVisible(false)
                return Unit
            }
            4 -> {
                val event = arg as MotionEvent
                val actionMasked = event.actionMasked
                val filter = extra as EditorController
                // An actionMasked of 0 is ACTION_DOWN. Only the down event's onTouchEvent result
                // decides whether the holder is Dispatching or NotDispatching for the gesture, and
                // later events are forwarded with their result ignored.
                if (actionMasked == 0) {
                    val onTouchEvent = filter.onTouchEvent
                    (captured as ChoiceHolder).dispatchState = (if (onTouchEvent.invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching)
                } else {
                    val onTouchEvent = filter.onTouchEvent
                    onTouchEvent.invoke(event)
                }
                return Unit
            }
            5 -> {
                val scope = arg as LazyListMeasureState
                val source = captured as SpanSource
                // Does nothing at all unless the source state's counter reports at least one
                // entry. In that case ruler values are supplied to the scope.
                if (source.state.counter.count() > 0) {
                    scope.hasRulers = true
                    val coordinator = scope.coordinator
                    val coordinates = coordinator.getCoordinates()
                    // The position and extent are recorded only while the position still equals
                    // this fixed value, so they are filled once from the window coordinates and
                    // are not recomputed on later passes.
                    if (IntOffsets.isEqual(scope.position, 9223372034707292159L)) {
                        scope.position = OffsetRounding.round(coordinates.localToWindow(0L))
                        scope.extent = coordinates.getSize()
                    }
                    // Marks the layout node's ruler tracker invalid before new ruler values are
                    // provided.
                    coordinator.getLayoutNode().rulerTracker.invalidate()
                    val size = coordinates.getSize()
                    val info = extra as LazyItemInfo
                    // The packed size keeps the width in the upper 32 bits and the height in the
                    // lower 32 bits. A size with width 100 and height 40, for example, unpacks to
                    // width=100 and height=40.
                    val width = (size shr 32).toInt()
                    val height = (size and 4294967295L).toInt()
                    // Each key in b_2.b must have an entry in info.slots, or the !! throws. For
                    // each key, the start ruler gets the current value and the end ruler gets the
                    // max value.
                    for (key in b_2.b) {
                        val slotValue = info.slots.get(key)!!
                        val slot = slotValue as MeasureSlot
                        val slotKey = key as SlotKey
                        b_2.a(scope, slotKey.startRuler, slot.currentValue, width, height)
                        // Source and target rulers are provided only while the slot is animating,
                        // so outside an animation only the start and end rulers receive values.
                        if ((slot.animating.value as Boolean)) {
                            b_2.a(scope, slot.sourceRuler, slot.sourceValue, width, height)
                            b_2.a(scope, slot.targetRuler, slot.targetValue, width, height)
                        }
                        b_2.a(scope, slotKey.endRuler, slot.maxValue, width, height)
                    }
                    // rectStates and rulerSets are read at the same index i, so rulerSets must
                    // hold at least as many entries as rectStates. Each Rect's four edges go to
                    // the matching four rulers.
                    if (source.state.rectStates.isNotEmpty()) {
                        val rectStates = source.state.rectStates
                        val content = rectStates.content
                        val count = rectStates.size
                        for (i in 0 until count) {
                            val rectState: ValueState = content[i] as MutableValueState
                            val rulers = source.state.rulerSets.get(i) as LazyItemWrapper
                            val value = rectState.value as Rect
                            scope.provide(rulers.left(), value.left)
                            scope.provide(rulers.top(), value.top)
                            scope.provide(rulers.right(), value.right)
                            scope.provide(rulers.bottom(), value.bottom)
                        }
                    }
                }
                return Unit
            }
            6 -> {
                val context = captured as Context
                // Registers the configuration callbacks on the application context rather than the
                // given context. The returned DisposeFactory is built with that same context and
                // callbacks object.
                context.getApplicationContext().registerComponentCallbacks(extra as ConfigurationCallbacks)
                return DisposeFactory(4, context, extra)
            }
            7 -> {
                val context = captured as Context
                context.getApplicationContext().registerComponentCallbacks(extra as ResourceCallbacks)
                return DisposeFactory(5, context, extra)
            }
            8 -> {
                val owner = extra as SessionOwner
                // Wraps the session owner in a supplier and pairs it with the input service in a
                // new ScopeHolder, which is what this case returns.
                val supplier = SupplierAdapter(owner, 15)
                return ScopeHolder(captured as InputService, supplier)
            }
            9 -> {
                val holder = captured as ScopeHolder
                // While holding the lock, marks the holder disposed, releases the pending request
                // of each observer that is still reachable, and then empties the reference list.
                // References whose target is gone are skipped.
                synchronized(holder.lock) {
                    holder.disposed = true
                    val references = holder.references
                    val content = references.content
                    var index = 0
                    val size = references.size
                    while (index < size) {
                        val observer = (content[index] as TrackedReference).get() as ObserverHolder?
                        if (observer != null) {
                            val request = observer.request
                            if (request != null) {
                                // The request is nulled after release, so releasing the same
                                // observer again finds nothing to release.
                                observer.release(request)
                                observer.request = null
                            }
                        }
                        index++
                    }
                    holder.references.clear()
                }
                // The session is reset outside the lock: its current value is cleared first and
                // its channel closed second.
                val session = (extra as SessionOwner).session
                session.current.set(null)
                session.channel.close()
                return Unit
            }
            10 -> {
                val clock = captured as FrameClock
                val callback = extra as ClockFrameCallback
                synchronized(clock.lock) {
                    // Removal happens under the clock's lock, the same lock object that guards the
                    // callbacks collection.
                    clock.callbacks.remove(callback)
                }
                return Unit
            }
            11 -> {
                (captured as ChoreographerHolder).choreographer.removeFrameCallback(extra as ClockFrameCallback)
                return Unit
            }
            12 -> {
                // Looks for the view whose id equals the starting view's nextFocusForwardId. The
                // search begins at that view and widens to each parent in turn, passing the child
                // already searched as the view to skip.
                var view = arg as View
                val nextFocusForwardId = view.nextFocusForwardId
                val matcher = ViewIdMatchLambda(nextFocusForwardId, 2)
                var skipped: View? = null
                var found: View? = null
                while (true) {
                    val match = ViewFinder.find(view, matcher, skipped)
                    // Climbing stops at the captured ViewGroup, or at a parent that is not a View.
                    // In either case found stays null.
                    if (match == null && view !== captured as ViewGroup?) {
                        val parent = view.parent
                        if (parent != null && parent is View) {
                            skipped = view
                            view = parent
                            continue
                        }
                    } else {
                        found = match
                    }
                    // Returns true only when the located view is the expected one. When nothing is
                    // found and extra is null, this also returns true.
                    return found === extra as View?
                }
            }
            13 -> {
                val host = arg as LifecycleHost
                val wrapper = captured as CompositionWrapper
                // A disposed wrapper ignores the call entirely.
                if (!wrapper.disposed) {
                    val lifecycle = host.owner.lifecycle
                    val content = extra as Modifier
                    wrapper.lastContent = content
                    // On the first call, the wrapper only remembers the lifecycle and starts
                    // observing it. Content is set directly only on later calls, and only once the
                    // lifecycle is at least CREATED; lastContent is stored in every case.
                    if (wrapper.addedLifecycle == null) {
                        wrapper.addedLifecycle = lifecycle
                        lifecycle.addObserver(wrapper)
                    } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // Wraps the latest content and passes it to the original composition's
                        // setContent.
                        val block = WrappedContent(wrapper, content, 1)
                        val composableLambdaImpl = Modifier(true, 1330788943, block)
                        wrapper.original.setContent(composableLambdaImpl)
                    }
                }
                return Unit
            }
            14 -> {
                // Runs the captured function and then the e_2 callback on the same builder, in
                // that order.
                val builder = arg as ScopeBuilder
                (captured as Function1<ScopeBuilder, Unit>).invoke(builder)
                (extra as e_2).invoke(builder)
                return Unit
            }
            15 -> {
                // The first callback is optional and is skipped when null. The second is always
                // invoked with the same argument afterwards.
                val first = captured as Function1<Any?, Unit>?
                if (first != null) {
                    first.invoke(arg)
                }
                (extra as Function1<Any?, Unit>).invoke(arg)
                return Unit
            }
            16 -> {
                val builder = arg as HeaderBuilder
                val values: ValueMap = captured as HeaderValues
                // Appends the captured header values first and the source's headers second, both
                // through the same appender mode. Captured values therefore come ahead of the
                // source headers in the builder.
                values.forEach(HeaderAppender(builder, 4))
                val extraValues = (extra as HeaderSource).headers()
                extraValues.forEach(HeaderAppender(builder, 4))
                return Unit
            }
            17 -> {
                // The buffered text is written to the sink before the sink is closed, because
                // closing first would leave nothing to write to.
                val log = (extra as StringBuilder).toString()
                val sink = captured as LogSink
                sink.write(log)
                sink.close()
                return Unit
            }
            18 -> {
                // Chains the argument modifier with the extra modifier, so the argument's elements
                // come first, and installs the result on the host.
                val modifier = (arg as ComposeModifier).then(extra as ComposeModifier)
                (captured as ComposeHost).setModifier(modifier)
                return Unit
            }
            19 -> {
                val scope = arg as MeasureScope
                // Places the measured content at the origin, using the callback's zIndex as the
                // fourth argument.
                val zIndex = (extra as TextCallback).zIndex
                scope.place(captured as Placeable, 0, 0, zIndex)
                return Unit
            }
            20 -> {
                val popup = captured as PopupHolder
                // The new position provider is set before the popup's position is updated, so the
                // update uses the new provider.
                popup.setPositionProvider(extra as PositionProvider)
                popup.updatePosition()
                return DisposeResult(0)
            }
            21 -> {
                val builder = arg as NavOptionsBuilder
                val animations = AnimBuilderDefaults.applyAnimations
                val anim = AnimBuilder()
                // Both animations start at -1 before the default animation block runs. Whatever
                // the block leaves in them is copied into the options.
                anim.enter = -1
                anim.exit = -1
                animations.invoke(anim)
                val options = builder.options
                options.enterAnim = anim.enter
                options.exitAnim = anim.exit
                val destination = captured as NavDestination
                // Pop-up behaviour is configured only when the destination is a NavGraph.
                // Otherwise only the animations are set.
                if (destination is NavGraph) {
                    val hierarchy = NavDestinationSequence.hierarchy(destination).iterator()
                    val controller = extra as NavGraphHolder
                    var current: NavDestination
                    var lastDestination: NavDestination?
                    do {
                        // This branch is reached only when every destination in the hierarchy has
                        // been checked and none equals the parent of the destination at the top of
                        // the back stack. Then the options pop up to the graph's start
                        // destination.
                        if (!hierarchy.hasNext()) {
                            val graph = controller.graph
                                ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                            // Begins at the node for startDestinationId and follows
                            // nextStartDestination to the end of the chain, using the last node's
                            // id. If no graph is set, the exception above is thrown.
                            val startId = (generateSequence(graph.findNode(graph.startDestinationId, true), AnimBuilderDefaults.nextStartDestination).last() as NavDestination).id
                            val popUpTo = AnimBuilderDefaults.applyPopUpTo
                            // popUpToId is set and inclusive is reset to false before the defaults
                            // block runs. The builder's inclusive and saveState then replace those
                            // values.
                            builder.popUpToId = startId
                            builder.inclusive = false
                            val popUpToBuilder = PopUpToBuilder()
                            popUpTo.invoke(popUpToBuilder)
                            builder.inclusive = popUpToBuilder.inclusive
                            builder.saveState = popUpToBuilder.saveState
                            break
                        }
                        current = hierarchy.next() as NavDestination
                        // The top back stack entry is read again on every step, so an empty back
                        // stack compares each destination against null.
                        val lastEntry = controller.backStack.lastOrNull() as BackStackEntry?
                        if (lastEntry != null) {
                            lastDestination = lastEntry.destination
                        } else {
                            lastDestination = null
                        }
                    } while (current != lastDestination?.parent)
                }
                return Unit
            }
            22 -> {
                val scope = arg as MeasureScope
                val scale = (extra as ScaleHolder).animation.currentValue()
                scope.place(captured as Placeable, 0, 0, scale)
                return Unit
            }
            23 -> {
                val scope = arg as MeasureScope
                val cache = captured as MeasureCache
                val measurables = extra as List<*>
                val frames = cache.frames
                // The frame table is filled only on the first pass. Each child with a measurable
                // gets a MeasureResult keyed by that measurable, and its frame first takes
                // position and data from its node when one exists.
                if (frames.isEmpty()) {
                    for (child in cache.root.children as ArrayList<*>) {
                        val layoutNode = child as LayoutNode
                        val key = layoutNode.measurable
                        if (key == null) continue
                        val frame = layoutNode.frame
                        val source = frame.node
                        if (source != null) {
                            frame.x = source.left()
                            frame.y = source.top()
                            source.left()
                            source.top()
                            frame.copyFrom(source.frame)
                        }
                        frames.put(key, MeasureResult(frame))
                    }
                }
                // Measurables are placed in list order.
                val lastIndex = measurables.size - 1
                if (lastIndex >= 0) {
                    var index = 0
                    do {
                        val nextIndex = index + 1
                        val key = measurables.get(index) as MeasureKey
                        val result = frames.get(key) as MeasureResult?
                        if (result == null) {
                            // Placing stops at the first measurable that has no frame entry, so
                            // every measurable after it is left unplaced.
                            break
                        }
                        val isNaN = Float.NaN.isNaN()
                        val placeables = cache.placeables
                        if (isNaN && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN() && Float.NaN.isNaN()
                            && Float.NaN.isNaN() && Float.NaN.isNaN()) {
                            val x = (frames.get(key) as MeasureResult?)!!.x
                            val y = (frames.get(key) as MeasureResult?)!!.y
                            val placeable = placeables.get(key) as Placeable?
                            if (placeable != null) {
                                // Packs the position with x in the upper 32 bits and y in the
                                // lower 32 bits. For example, x=3 and y=5 give the value 3 shl 32
                                // or 5.
                                MeasureScope.placeAt(scope, placeable, (y.toLong() and 0xffffffffL) or (x.toLong() shl 32))
                            }
                        } else {
                            val layerBlock = MeasureLambda(result)
                            val x = (frames.get(key) as MeasureResult?)!!.x
                            val y = (frames.get(key) as MeasureResult?)!!.y
                            val zIndex = if (Float.NaN.isNaN()) 0.0f else Float.NaN
                            val placeable = placeables.get(key) as Placeable?
                            if (placeable != null) {
                                index = nextIndex
                                // The index is advanced before continue, because continue skips
                                // the increment at the bottom of the loop.
                                scope.placeWithLayer(placeable, x, y, zIndex, layerBlock)
                                continue
                            }
                        }
                        index = nextIndex
                    } while (index <= lastIndex)
                }
                return Unit
            }
            24 -> {
                val controller = captured as NavGraphHolder
                val owner = extra as LifecycleOwner
                // When the owner changes, the shared lifecycle observer is removed from the
                // previous owner's lifecycle and added to the new one. Passing the same owner
                // again changes nothing.
                if (owner != controller.lifecycleOwner) {
                    val previousOwner = controller.lifecycleOwner
                    val observer = controller.lifecycleObserver
                    if (previousOwner != null) {
                        val lifecycle = previousOwner.lifecycle
                        lifecycle?.removeObserver(observer)
                    }
                    controller.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                // DisposeResult(1) is returned whether or not the owner changed.
                return DisposeResult(1)
            }
            25 -> {
                val state = captured as ValueState
                // Returns a DisposeFactory built with the state and the flag holder source,
                // without running anything else.
                return DisposeFactory(7, state, extra as FlagHolderSource)
            }
            26 -> {
                val completer = captured as j_2
                // Completes the j_2 from the Deferred's outcome: a CancellationException cancels,
                // any other error is set as the exception, and a null error sets the completed
                // value.
                val error = arg as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        // d is set to true on every path. The fields a, b and c are cleared only
                        // when the cancel, setException or set call on b reports success.
                        completer.d = true
                        val listenableFuture = completer.b
                        if (listenableFuture != null && listenableFuture.b.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val listenableFuture2 = completer.b
                        if (listenableFuture2 != null && listenableFuture2.b.setException(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    // getCompleted is called only when no error arrived, which means the Deferred
                    // has finished.
                    val completed = (extra as Deferred<*>).getCompleted()
                    completer.d = true
                    val listenableFuture3 = completer.b
                    if (listenableFuture3 != null && listenableFuture3.b.set(completed)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                return Unit
            }
            27 -> {
                val holder = captured as FlagHolder
                // The listener runs only while the flag is true, and the flag is then set back to
                // false. Repeated calls therefore notify once for each time the flag becomes true.
                if ((holder.flag.value as Boolean)) {
                    (extra as FlagListener).onReset()
                    holder.flag.value = false
                }
                return DisposeResult(3)
            }
            28 -> {
                val scope = arg as MeasureScope
                val layerBlock = (extra as ModifierHolder).layerBlock
                // Places the measured content using the layer block taken from the ModifierHolder.
                MeasureScope.placeWithBlock(scope, captured as Placeable, layerBlock)
                return Unit
            }
        }
        // Reached by any caseIndex outside 0 through 28. It places the content with the
        // ListHolder's layer block in the same way as case 28.
        val scope = arg as MeasureScope
        val layerBlock = (extra as ListHolder).layerBlock
        MeasureScope.placeWithBlock(scope, captured as Placeable, layerBlock)
        return Unit
    }
}
