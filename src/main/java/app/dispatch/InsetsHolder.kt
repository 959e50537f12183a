/*
 * Packs many unrelated deferred actions into one function object. The integer kind chooses a
 * branch in invoke, and that branch casts receiver and argument to the types it expects. The
 * branches create a calendar state, forward to handlers and callbacks, run a lookahead placement
 * pass, and update tracked screen bounds after scrolling. Others open preference storage, push or
 * pop navigation entries, toggle state and show a flag holder. If the kind and the payload types
 * do not match, invoke fails with a cast exception.
 */
package app.dispatch

import android.content.Context
import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.preferencesDataStoreFile
import app.calendar.model.DateSelectionHandler
import app.calendar.model.PickerState
import app.statesaver.FlagHolder
import callbacks.CallbackArgument
import callbacks.CallbackOwner
import flags.FlagSource
import geometry.BoundsRect
import handlers.PayloadHandler
import nav.EntryStack
import nav.NavBackStack
import navigators.EntryNavigator
import node.ChildActions
import node.LayoutResult
import node.LookaheadPass
import node.MeasuredScope
import node.TreeNode
import node.UsageKind
import payloads.Payload
import platform.ClassInfo
import platform.ScrollObservation
import platform.StyleRange
import prefs.PreferencesDelegate
import rects.RectFactory
import scopes.ConstraintScope2
import sizes.SizeConversions
import vectors.ItemVector
import vectors.VectorListView
import java.time.Month

/**
 * Deferred action selected by [kind]; each kind reads its own [receiver] and [argument].
 */
class InsetsHolder(private val kind: Int, private val receiver: Any?, private val argument: Any?) : () -> Any? {
    /**
     * Builds kind 9, which pushes entry onto stack; flag is not used.
     */
    constructor(stack: EntryStack?, entry: NavBackStack?, flag: Boolean) : this(9, stack, entry)
    /**
     * Reorders the arguments so that value becomes the receiver and getter becomes the argument.
     */
    constructor(value: (() -> Any?)?, getter: (() -> Any?)?, kind: Int) : this(kind, value, getter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Creates a calendar state with no saved snapshot, so every field starts from the
            // handler and the config.
            0 -> CalendarState(receiver as DateSelectionHandler, argument as PickerState, null)
            // A null callback is skipped, but when a callback exists, a null month throws at the
            // non-null assertion.
            1 -> {
                (receiver as ((Month) -> Unit)?)?.invoke((argument as Month?)!!)
                Unit
            }
            2 -> (receiver as PayloadHandler).handle(argument as Payload)
            3 -> {
                val lookaheadPass = receiver as LookaheadPass
                val delegate = lookaheadPass.owner
                // Zeroes the placement counter, then marks every child unplaced by setting
                // placeOrder to Int.MAX_VALUE, keeping the previous order for the comparison after
                // placement.
                delegate.nextPlaceOrder = 0
                delegate.node.childrenVector().let { vector ->
                    val content = vector.content
                    var i = 0
                    val size = vector.size
                    while (i < size) {
                        val child = (content[i] as TreeNode).layoutDelegate.lookaheadPass!!
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        // Children measured in a layout block are reset to not used before this
                        // pass.
                        if (child.measuredBy === UsageKind.InLayoutBlock) {
                            child.measuredBy = UsageKind.NotUsed
                        }
                        i++
                    }
                }
                lookaheadPass.forEachChildOwner(ChildActions.beforeLayout)
                val lookahead = lookaheadPass.innerCoordinator().lookahead
                // Children carry the parent's placingForAlignment only during placement; the loop
                // after placeChildren sets it back to false.
                if (lookahead != null) {
                    val placing = lookahead.placingForAlignment
                    val children = delegate.node.childrenList() as VectorListView
                    var i = 0
                    val size = (children.vector as ItemVector).size
                    while (i < size) {
                        (children[i] as TreeNode).chain.inner.lookaheadOrNull()?.placingForAlignment = placing
                        i++
                    }
                }
                (argument as MeasuredScope).measureResult().placeChildren()
                if (lookaheadPass.innerCoordinator().lookahead != null) {
                    val children = delegate.node.childrenList() as VectorListView
                    var i = 0
                    val size = (children.vector as ItemVector).size
                    while (i < size) {
                        (children[i] as TreeNode).chain.inner.lookaheadOrNull()?.placingForAlignment = false
                        i++
                    }
                }
                delegate.node.childrenVector().let { vector ->
                    val content = vector.content
                    var i = 0
                    val size = vector.size
                    while (i < size) {
                        val child = (content[i] as TreeNode).layoutDelegate.lookaheadPass!!
                        // Children that were placed before but not in this pass are no longer placed.
                        if (child.previousPlaceOrder != child.placeOrder && child.placeOrder == Int.MAX_VALUE) {
                            child.markNotPlaced(true)
                        }
                        i++
                    }
                }
                lookaheadPass.forEachChildOwner(ChildActions.afterLayout)
                Unit
            }
            4 -> ClassInfo.dispatchKey(receiver as ClassInfo, argument as KeyEvent)
            5 -> {
                val observation = receiver as ScrollObservation
                val horizontal = observation.horizontalRange
                val vertical = observation.verticalRange
                val lastHorizontal = observation.lastHorizontal
                val lastVertical = observation.lastVertical
                // A delta stays zero until both the range and a stored last value exist; with a
                // last value of 10f and a current value of 25f, xDelta is 15f.
                val xDelta = if (horizontal != null && lastHorizontal != null) horizontal.value() - lastHorizontal else 0f
                val yDelta = if (vertical != null && lastVertical != null) vertical.value() - lastVertical else 0f

                if (xDelta != 0f || yDelta != 0f) {
                    val delegate = argument as StyleRange
                    val virtualId = delegate.toVirtualId(observation.nodeId)
                    // The bounds refresh for each of the two tracked nodes swallows
                    // IllegalStateException, so one failed lookup does not stop the rest of the
                    // update.
                    delegate.currentNodes().get(delegate.firstTrackedId)?.let { entry ->
                        try {
                            delegate.firstTrackedInfo?.let { it.info.setBoundsInScreen(delegate.screenBounds(entry)) }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    delegate.currentNodes().get(delegate.secondTrackedId)?.let { entry ->
                        try {
                            delegate.secondTrackedInfo?.let { it.info.setBoundsInScreen(delegate.screenBounds(entry)) }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    delegate.view.invalidate()

                    // Stores the new ranges under the virtual id and notifies only when that id
                    // maps to an entry with a layout node.
                    delegate.currentNodes().get(virtualId)?.entry?.layoutNode?.let { layoutNode ->
                        if (horizontal != null) {
                            delegate.horizontalRanges.set(virtualId, horizontal)
                        }
                        if (vertical != null) {
                            delegate.verticalRanges.set(virtualId, vertical)
                        }
                        delegate.notifySubtreeChanged(layoutNode)
                    }
                }

                // Remember the current offsets for the next delta.
                if (horizontal != null) {
                    // Runs even when the delta was zero, so the first observation sets the
                    // baseline without sending an update.
                    observation.lastHorizontal = horizontal.value()
                }
                if (vertical != null) {
                    observation.lastVertical = vertical.value()
                }
                Unit
            }
            // Prefers the receiver's rect. Otherwise it returns a rect at the origin, sized like
            // the layout result, when that result's tail is attached. Otherwise it returns null.
            6 -> (receiver as (() -> BoundsRect?)?)?.invoke()
                ?: (argument as LayoutResult).takeIf { it.tail().isAttached }?.let { layoutResult ->
                    RectFactory.fromOffsetAndSize(0L, SizeConversions.toFloatSize(layoutResult.size))
                }
            // The argument is the preferences file name, which is opened in private mode.
            7 -> (receiver as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)
            8 -> (receiver as Context).preferencesDataStoreFile((argument as PreferencesDelegate).name)
            9 -> (receiver as EntryStack).push(argument as NavBackStack)
            10 -> {
                val state = receiver as MutableState<Boolean>
                state.value = !state.value
                (argument as ConstraintScope2).changed = true
                Unit
            }
            11 -> (receiver as EntryNavigator).pop(argument as NavBackStack, false)
            12 -> {
                (receiver as CallbackOwner).callback.invoke(argument as CallbackArgument)
                Unit
            }
            // Kinds 13 and 14 both run the receiver, then the argument, and return Unit.
            13 -> (receiver as () -> Any?).let { action ->
                action.invoke()
                (argument as () -> Any?).invoke()
                Unit
            }
            14 -> {
                (receiver as () -> Any?).invoke()
                (argument as () -> Any?).invoke()
                Unit
            }
            else -> {
                // Any other kind acts only when the flag source is enabled. It marks the holder
                // shown if it is not already, then calls each listener that is set, even when the
                // holder was already shown.
                if ((receiver as FlagSource).enabled) {
                    val flagHolder = argument as FlagHolder
                    if (!flagHolder.shownState.value) {
                        flagHolder.setShown(true)
                    }
                    flagHolder.firstListener?.invoke(flagHolder)
                    flagHolder.secondListener?.invoke(flagHolder)
                }
                Unit
            }
        }
    }
}
