/*
 * Passes lifecycle events to one of three targets chosen by kind. The first is a
 * SavedStateRestarter whose started flag follows start and stop. The second is a plain event
 * callback. The third is a LazyListMeasureState whose items are refreshed with the new state.
 */
package lifecycle.restore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.LazyListMeasureState
import kotlin.collections.ArrayDeque

class LifecycleEventAdapter(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            // Only start and stop change the flag, and every other event is ignored.
            0 -> {
                val target = target as SavedStateRestarter
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        target.started = true
                    }

                    Lifecycle.Event.ON_STOP -> {
                        target.started = false
                    }

                    else -> {}
                }
            }

            1 -> {
                val target = target as (Lifecycle.Event) -> Unit
                target(event)
            }

            else -> {
                // currentState is set on every event. Items are updated only while pending is
                // non-null, and each item gets the new state before its update call.
                val target = target as LazyListMeasureState
                target.currentState = event.targetState
                val pending = target.pending
                if (pending != null) {
                    val iterator = target.items.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        item.event = event.targetState
                        item.update()
                    }
                }
            }
        }
    }
}
