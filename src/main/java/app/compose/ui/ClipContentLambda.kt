/*
 * Composes one box-layout node whose modifier carries a ClipHandler kept in the composer's
 * remembered slot, then emits the styled content inside it. invoke reads the changed bits and,
 * when the composer decides to run, remembers the handler and builds a top-start measure policy
 * and a modifier. It then creates or reuses the node, writes the node's properties, calls
 * provideContentStyle and closes with end(true). The handler is rebuilt only when nodeManager
 * changes or nothing is remembered yet, and the two variant branches differ only in the number
 * passed to ClipHandler.
 */
package app.compose.ui

import app.animation.LazyListNodeManager
import app.layout.BoxMeasure
import app.measure.MeasurePolicy
import app.node.NodeCallbacks
import app.node.NodeFactory
import app.node.NodeHashSetter
import app.state.Composer
import app.state.ComposerCache
import app.state.ComposerImpl
import app.state.ComposeUpdater
import app.state.CompositionLocalMap
import app.text.TextStyle
import app.ui.Alignments
import app.ui.ModifierCompanion
import app.ui.ModifierFactory
import app.ui.ModifierFactoryOfMeasurePolicy

// Emits a box whose layer block is built from [nodeManager] and shows [content] styled with
// [color] and [textStyle]; [variant] selects which layer block is remembered.
class ClipContentLambda(
    val nodeManager: LazyListNodeManager,
    val color: Long,
    val textStyle: TextStyle,
    val content: Function2<*, *, *>,
    val variant: Int
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // Variant 0 builds ClipHandler(state, 1); every other value, negative ones included, falls
        // to the else branch and builds ClipHandler(state, 2).
        when (this.variant) {
            0 -> {
                val composer2 = composer as Composer
                val intValue = (changed as Number).toInt()
                // The low two bits of changed set both flags: changed = 2 gives z false and i2 0,
                // changed = 3 gives z true and i2 1, and changed = 0 gives z true and i2 0.
                val z = (intValue and 3) != 2
                val i2 = intValue and 1
                val composerImpl = composer2 as ComposerImpl
                if (composerImpl.shouldExecute(i2, z)) {
                    val modifier = ModifierCompanion.instance
                    val state = this.nodeManager
                    val stateChanged = composerImpl.changed(state)
                    var obj: Any? = composerImpl.rememberedValue()
                    // A new handler is made when the composer reports nodeManager as changed or
                    // the slot still holds the ComposerCache.empty marker, so recompositions with
                    // the same nodeManager reuse the stored handler.
                    if (stateChanged || obj === ComposerCache.empty) {
                        obj = ClipHandler(state, 1)
                        composerImpl.updateRememberedValue(obj)
                    }
                    // The remembered value is cast to Function1, so the slot must hold a
                    // one-argument function or this line throws ClassCastException.
                    val layered = androidx.compose.ui.graphics.a_2.a(modifier, obj as Function1<Any?, Unit>)
                    val measurePolicy: MeasurePolicy = BoxMeasure.measurePolicy(Alignments.topStart, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentLocalMap()
                    val modifierFactory: ModifierFactoryOfMeasurePolicy = ModifierFactory.materialize(composerImpl, layered)
                    val function02: NodeFactory = NodeCallbacks.create
                    composerImpl.startReusableNode()
                    // While inserting, a fresh node is built through NodeCallbacks.create;
                    // otherwise the existing node is reused and only the setters below update it.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(function02)
                    } else {
                        composerImpl.useNode()
                    }
                    // Setters run in a fixed order: measure policy, local map, key hash, then the
                    // materialized modifier.
                    ComposeUpdater.set(composerImpl, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeUpdater.set(composerImpl, localMap, NodeCallbacks.setLocalMap)
                    val function0: NodeHashSetter = NodeCallbacks.setKeyHash
                    // The key hash is only written when the node is new or the stored hash differs.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        kotlin.text.a_2.w(hashCode, composerImpl, hashCode, function0)
                    }
                    ComposeUpdater.set(composerImpl, modifierFactory, NodeCallbacks.setModifier)
                    // Content is emitted after every node property is set and before end(true),
                    // with 0 passed as its changed flags.
                    provideContentStyle(this.color, this.textStyle, this.content, composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    // When the composer declines to execute, the group is skipped and no handler,
                    // node or content work happens.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer2 = composer as Composer
                val intValue = (changed as Number).toInt()
                val z = (intValue and 3) != 2
                val i2 = intValue and 1
                val composerImpl = composer2 as ComposerImpl
                if (composerImpl.shouldExecute(i2, z)) {
                    val modifier = ModifierCompanion.instance
                    val state = this.nodeManager
                    val stateChanged = composerImpl.changed(state)
                    var obj: Any? = composerImpl.rememberedValue()
                    if (stateChanged || obj === ComposerCache.empty) {
                        // This is the only line that differs from the variant 0 branch.
                        obj = ClipHandler(state, 2)
                        composerImpl.updateRememberedValue(obj)
                    }
                    val layered = androidx.compose.ui.graphics.a_2.a(modifier, obj as Function1<Any?, Unit>)
                    val measurePolicy: MeasurePolicy = BoxMeasure.measurePolicy(Alignments.topStart, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap: CompositionLocalMap = composerImpl.currentLocalMap()
                    val modifierFactory: ModifierFactoryOfMeasurePolicy = ModifierFactory.materialize(composerImpl, layered)
                    val function02: NodeFactory = NodeCallbacks.create
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(function02)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUpdater.set(composerImpl, measurePolicy, NodeCallbacks.setMeasurePolicy)
                    ComposeUpdater.set(composerImpl, localMap, NodeCallbacks.setLocalMap)
                    val function0: NodeHashSetter = NodeCallbacks.setKeyHash
                    // The key hash is only written when the node is new or the stored hash differs.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        kotlin.text.a_2.w(hashCode, composerImpl, hashCode, function0)
                    }
                    ComposeUpdater.set(composerImpl, modifierFactory, NodeCallbacks.setModifier)
                    provideContentStyle(this.color, this.textStyle, this.content, composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
