/*
 * A single function object whose integer kind selects one of 29 explicit behaviors, numbered 0 to
 * 28, with any other kind falling to the final branch. The behaviors apply the captured value to
 * the invocation argument: building serial descriptors, consuming scroll deltas for list, grid and
 * staggered states, creating dispose actions, writing semantics, drawing, and routing context-menu
 * calls. Each branch casts captured and arg to the types it expects, so a kind paired with the
 * wrong objects throws ClassCastException. Side-effect branches return Unit, and the others return
 * a computed value such as a string, an item, a consumed delta or a traversal decision.
 */
package app.ui

import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import builders.DescriptorBuilder
import builtins.BuiltinSerializers
import app.dispatch.IntSelectCallback
import com.google.firebase.storage.UploadTask
import contextmenu.ContextMenuScope
import controls.DragStateHolder
import descriptors.DescriptorImpl
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import descriptors.SerialKinds
import drawing.DrawingScope
import effects.DisposeAction
import focus.FocusController
import focus.FocusControllerImpl
import geometry.Coordinates
import graphics.CanvasAdapter
import graphics.ColorValue
import grid.GridItemLookup
import grid.GridLayoutResult
import grid.GridScrollState
import handles.HandleAnchor
import handles.HandleInfo
import handles.HandlePositionProvider
import handles.HandleSemantics
import internals.GeneratedDescriptor
import internals.SingletonSerializer
import internals.TextSerializer
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import layout.ItemContentHolder
import layout.PinnedItem
import layout.PrefetchState
import layout.PrefetchStateNode
import list.ListItemProvider
import list.ListLayoutResult
import list.ListScrollState
import logging.Logger
import node.NodeLocals
import node.TraversableNode
import node.TraversalAction
import placement.PlacedLayout
import placement.PlacementListener
import positioning.PositionTracker
import app.state.DisposableScope
import runtime.StateValue
import saveable.SaveRegistry
import selection.SelectionController
import semantics.SemanticsConfig
import semantics.SemanticsReceiver
import serializers.BaseClassSerializer
import serializers.MultiSerializer
import serializers.Serializer
import staggered.StaggeredLayoutResult
import staggered.StaggeredScrollState
import text.HandleKind
import text.KeyboardActionsScope
import text.TextScrollPosition
import textmenu.ContextMenuDataNode
import textmenu.ContextMenuNode
import vectors.ObjectVector

// Bundles several small callbacks; [kind] picks the one to run on [captured].
class ActionHandler(val captured: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * The callback parameter is never used. The handler captures target and uses kind 25, so each
     * ContextMenuDataNode met in a traversal has its menuHandler passed to target.
     */
    constructor(target: ActionHandler, callback: IntSelectCallback) : this(target, 25)

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = arg as KeyboardActionsScope
                ((captured as FocusController) as FocusControllerImpl).clearFocus(8, false, true)
                Unit
            }
            1 -> {
                val builder = arg as SerialDescriptorBuilder
                val descriptor = (captured as MultiSerializer).first.getDescriptor()
                // A null descriptor, or null annotations, leaves the builder with an empty list
                // instead of null.
                val annotations = descriptor?.getAnnotations() ?: emptyList()
                builder.annotations = annotations
                Unit
            }
            2 -> {
                val builder = arg as SerialDescriptorBuilder
                // The returned serializer is discarded. Element order fixes the indices: "type"
                // gets index 0 and "value" gets index 1.
                BuiltinSerializers.stringSerializer(String.Companion)
                SerialDescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
                val serializer = captured as BaseClassSerializer
                // The name embeds the base class's simple name, so a base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>". An anonymous class has a null
                // simpleName, which yields "Polymorphic<null>".
                val descriptor = DescriptorBuilder.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKinds.CONTEXTUAL,
                    arrayOfNulls<SerialDescriptor>(0)
                )
                SerialDescriptorBuilder.addElement(builder, "value", descriptor)
                val annotations = serializer.annotations
                builder.annotations = annotations
                Unit
            }
            3 -> {
                val intValue = arg as Int
                val impl = captured as DescriptorImpl
                // Builds "name: serialName" for the element at that index. For example, an element
                // "id" whose descriptor is named "kotlin.Int" gives "id: kotlin.Int". An index
                // outside the arrays throws.
                impl.elementNames[intValue] + ": " + impl.elementDescriptors[intValue].getSerialName()
            }
            4 -> {
                val placed = arg as PlacedLayout
                val vector = captured as ObjectVector
                val content = vector.content
                val size = vector.size
                // Iterates up to size rather than the length of content, because the backing array
                // can hold more slots than live entries.
                for (i in 0 until size) {
                    (content[i] as PlacementListener).onPlaced()
                }
                Unit
            }
            5 -> {
                val builder = arg as SerialDescriptorBuilder
                val serializer = captured as SingletonSerializer
                builder.annotations = serializer.annotations
                Unit
            }
            6 -> {
                val intValue = arg as Int
                val descriptor = captured as GeneratedDescriptor
                // Same text as kind 3, but the element descriptor is fetched through
                // getElementDescriptor instead of an array.
                descriptor.elementNames[intValue] + ": " + descriptor.getElementDescriptor(intValue).getSerialName()
            }
            7 -> {
                val builder = arg as SerialDescriptorBuilder
                val serializer = captured as MultiSerializer
                // The elements are added in the order first, second, third, which gives them
                // indices 0, 1 and 2.
                SerialDescriptorBuilder.addElement(builder, "first", serializer.first.getDescriptor())
                SerialDescriptorBuilder.addElement(builder, "second", (serializer.second as Serializer).getDescriptor())
                SerialDescriptorBuilder.addElement(builder, "third", (serializer.third as Serializer).getDescriptor())
                Unit
            }
            8 -> {
                val intValue = arg as Int
                // The index is ignored, so every position maps to the same captured item.
                captured
            }
            9 -> {
                val intValue = arg as Int
                val provider = captured as ListItemProvider
                provider.itemFor(intValue, provider.content)
            }
            10 -> {
                // Negates the incoming delta so it matches the state's direction, and negates the
                // result again before returning it, so the caller gets back its own sign.
                var delta = -(arg as Float)
                val state = captured as ListScrollState
                // Scrolling toward an edge that cannot move consumes nothing, and the method
                // returns zero.
                if (delta < 0.0f && !state.canScrollBackward() || delta > 0.0f && !state.canScrollForward()) {
                    delta = 0.0f
                } else {
                    // A leftover from an earlier pass is only logged; the new delta is still added
                    // on top of it.
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        Logger.error("entered drag with non-zero pending scroll")
                    }
                    state.hasScrolled = true
                    state.pendingScroll += delta
                    // Deltas of half a pixel or less stay pending until later calls push the sum
                    // past the threshold. For example, 0.3 followed by 0.3 shifts once, at 0.6,
                    // rounding to 1.
                    if (kotlin.math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val round = Math.round(pending)
                        // Tries to move the current layout by whole pixels without measuring
                        // again. A null result means the shift is not possible.
                        var result: ListLayoutResult? = (state.layoutResult.getValue() as ListLayoutResult).shiftedBy(round, !state.lookahead)
                        if (result != null) {
                            val lookaheadResult = state.lookaheadResult
                            // When a lookahead layout exists, both layouts must shift together. If
                            // the lookahead shift fails, result is set to null so the full
                            // remeasure path runs instead.
                            if (lookaheadResult != null) {
                                val shiftedLookahead = lookaheadResult.shiftedBy(round, true)
                                if (shiftedLookahead != null) {
                                    state.lookaheadResult = shiftedLookahead
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.applyMeasureResult(result, state.lookahead, true)
                            state.measurementTrigger.setValue(Unit)
                            // Prefetch receives the amount applied by this step: the pending value
                            // before the step minus what is still pending after it.
                            state.notifyPrefetch(pending - state.pendingScroll, result)
                        } else {
                            // If remeasurement is null, nothing is remeasured here, but prefetch
                            // is still notified against the current layout.
                            state.remeasurement?.forceRemeasure()
                            state.notifyPrefetch(pending - state.pendingScroll, state.currentLayoutResult())
                        }
                    }
                    // More than half a pixel still pending is removed from the reported delta and
                    // dropped. For example, a delta of 3.4 with 1.4 still pending returns 2.0 in
                    // the state's sign and resets pending to 0.
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                -delta
            }
            11 -> {
                val intValue = arg as Int
                val lookup = captured as GridItemLookup
                lookup.itemAt(intValue)
            }
            12 -> {
                // Same algorithm as kind 10, for a grid, except that no hasScrolled flag is set.
                var delta = -(arg as Float)
                val state = captured as GridScrollState
                if (delta < 0.0f && !state.canScrollBackward() || delta > 0.0f && !state.canScrollForward()) {
                    delta = 0.0f
                } else {
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        Logger.error("entered drag with non-zero pending scroll")
                    }
                    state.pendingScroll += delta
                    if (kotlin.math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val roundToInt = pending.roundToInt()
                        // Uses the same half-pixel threshold, whole-pixel shift and lookahead rule
                        // as the list branch.
                        var result: GridLayoutResult? = (state.layoutResult.getValue() as GridLayoutResult).shiftedBy(roundToInt, !state.lookahead)
                        if (result != null) {
                            val lookaheadResult = state.lookaheadResult
                            if (lookaheadResult != null) {
                                val shiftedLookahead = lookaheadResult.shiftedBy(roundToInt, true)
                                if (shiftedLookahead != null) {
                                    state.lookaheadResult = shiftedLookahead
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.applyMeasureResult(result, state.lookahead, true)
                            state.measurementTrigger.setValue(Unit)
                            state.notifyPrefetch(pending - state.pendingScroll, result)
                        } else {
                            state.remeasurement?.forceRemeasure()
                            // The fallback path notifies prefetch with the grid's current layout
                            // result.
                            state.notifyPrefetch(pending - state.pendingScroll, state.currentLayoutResult())
                        }
                    }
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                -delta
            }
            13 -> {
                val snapshot = arg as UploadTask.TaskSnapshot
                // The upload snapshot is only cast; the captured completion action runs regardless
                // of its contents.
                val action = captured as CompletionAction
                action.invoke()
                Unit
            }
            14 -> {
                val v = arg as Void
                // Same as kind 13, for callbacks that deliver a Void argument.
                val action = captured as CompletionAction
                action.invoke()
                Unit
            }
            15 -> {
                val scope = arg as DisposableScope
                // Returns a new DisposeAction over the captured holder, tagged 1. The scope
                // argument is only cast.
                DisposeAction(captured as ItemContentHolder, 1)
            }
            16 -> {
                val scope = arg as DisposableScope
                // Same as kind 15, but wraps the pinned item with tag 3.
                DisposeAction(captured as PinnedItem, 3)
            }
            17 -> {
                val registry = captured as SaveRegistry?
                if (registry != null) {
                    // With no registry, every value counts as saveable.
                    registry.canSave(arg)
                } else {
                    true
                }
            }
            18 -> {
                val node = arg as TraversableNode
                // The node is cast to PrefetchStateNode, so any other traversable node throws.
                val prefetchState = (node as PrefetchStateNode).prefetchState
                val ref = captured as Ref.ObjectRef<MutableList<PrefetchState>?>
                var element = ref.element
                // Creates the list on the first match and appends on later ones, so ref.element
                // ends up holding the states in visit order.
                if (element != null) {
                    element.add(prefetchState)
                } else {
                    element = mutableListOf(prefetchState)
                }
                ref.element = element
                // Skips each matched node's subtree, so prefetch states nested below a match are
                // not collected.
                TraversalAction.SkipSubtreeAndContinueTraversal
            }
            19 -> {
                // Same algorithm as kind 10, for a staggered layout, without the hasScrolled flag.
                var delta = -(arg as Float)
                val state = captured as StaggeredScrollState
                if (delta < 0.0f && !state.canScrollBackward() || delta > 0.0f && !state.canScrollForward()) {
                    delta = 0.0f
                } else {
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        Logger.error("entered drag with non-zero pending scroll")
                    }
                    state.pendingScroll += delta
                    if (kotlin.math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val roundToInt = pending.roundToInt()
                        val layoutState = state.layoutResult
                        var result: StaggeredLayoutResult? = (layoutState.getValue() as StaggeredLayoutResult).shiftedBy(roundToInt, !state.lookahead)
                        if (result != null) {
                            val lookaheadResult = state.lookaheadResult
                            if (lookaheadResult != null) {
                                val shiftedLookahead = lookaheadResult.shiftedBy(roundToInt, true)
                                if (shiftedLookahead != null) {
                                    state.lookaheadResult = shiftedLookahead
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            state.applyMeasureResult(result, state.lookahead, true)
                            state.measurementTrigger.setValue(Unit)
                            state.notifyPrefetch(pending - state.pendingScroll, result)
                        } else {
                            state.remeasurement?.forceRemeasure()
                            // Unlike the list and grid branches, the fallback rereads the
                            // layoutResult state object instead of calling a current-layout
                            // accessor.
                            state.notifyPrefetch(pending - state.pendingScroll, layoutState.getValue() as StaggeredLayoutResult)
                        }
                    }
                    if (!(kotlin.math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                -delta
            }
            20 -> {
                val receiver = arg as SemanticsReceiver
                val key = HandleSemantics.HANDLE_INFO_KEY
                // Describes a cursor handle at the provider's current position, anchored at the
                // middle, with the last flag set to true.
                val info = HandleInfo(
                    HandleKind.Cursor,
                    (captured as HandlePositionProvider).position(),
                    HandleAnchor.Middle, true
                )
                (receiver as SemanticsConfig).set(key, info)
                Unit
            }
            21 -> {
                var floatValue = arg as Float
                val position = captured as TextScrollPosition
                val offset = position.offset
                // Clamps the move so the offset stays within 0 to maximum, and returns the amount
                // actually applied. For example, offset 90 with maximum 100 and input 25 applies
                // 10; the same offset with input -120 applies -90.
                val total = offset.getFloatValue() + floatValue
                val maximum = position.maximum
                if (total > maximum.getFloatValue()) {
                    floatValue = maximum.getFloatValue() - offset.getFloatValue()
                } else if (total < 0.0f) {
                    floatValue = -offset.getFloatValue()
                }
                offset.setFloatValue(offset.getFloatValue() + floatValue)
                floatValue
            }
            22 -> {
                val scope = arg as DrawingScope
                val canvas = scope.getDrawContext().getCanvas()
                // The size packs two float bit patterns into one Long: width in the upper 32 bits
                // and height in the lower 32. The toInt call truncates, so a width of 100.7 gives
                // bounds of 100.
                val width = java.lang.Float.intBitsToFloat((scope.getSize() shr 32).toInt()).toInt()
                val height = java.lang.Float.intBitsToFloat((scope.getSize() and 0xffffffffL).toInt()).toInt()
                val drawable = captured as Drawable
                drawable.setBounds(0, 0, width, height)
                // The drawable's bounds are reset on every draw, so it always fills the current
                // size.
                drawable.draw(CanvasAdapter.toAndroidCanvas(canvas))
                Unit
            }
            23 -> {
                val scope = arg as ContextMenuScope
                val node = captured as ContextMenuNode
                // Passes the scope together with the composition local value read from the node's
                // position in the tree.
                node.onBuildMenu.invoke(scope, NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            24 -> {
                val action = arg as (ContextMenuScope) -> Any?
                action.invoke(captured as ContextMenuScope)
                Unit
            }
            25 -> {
                val node = arg as TraversableNode
                // Any node under this traversal key that is not a ContextMenuDataNode throws,
                // instead of being skipped.
                if (node !is ContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                val menuHandler = node.menuHandler
                val target = captured as ActionHandler
                target.invoke(menuHandler)
                // Returns true for each ContextMenuDataNode it visits.
                true
            }
            26 -> {
                val scope = arg as DisposableScope
                // Same pattern as kind 15, wrapping the selection controller with tag 8.
                DisposeAction(captured as SelectionController, 8)
            }
            27 -> {
                val coordinates = arg as Coordinates
                val tracker = captured as PositionTracker
                tracker.update(coordinates)
                Unit
            }
            28 -> {
                val floatValue = arg as Float
                val offsetState = (captured as DragStateHolder).dragController.offsetState
                // Adds the delta to the current offset without clamping and returns Unit, so no
                // consumed amount is reported.
                offsetState.update(offsetState.offset.getFloatValue() + floatValue)
                Unit
            }
            else -> {
                val scope = arg as DrawingScope
                // Reads the packed color from the state on each draw. An unspecified color draws
                // nothing.
                val color = ((captured as StateValue).getValue() as ColorValue).packedValue
                if (color != ColorValue.UNSPECIFIED) {
                    // Fills the whole drawing area with the color. The mask 126 makes every
                    // argument after the color take its default value.
                    DrawingScope.drawRectDefault(scope, color, 0L, 0.0f, null, 126)
                }
                Unit
            }
        }
    }
}
