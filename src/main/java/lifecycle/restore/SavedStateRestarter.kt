/*
 * Keeps saved-state bookkeeping for an owner and hooks it into the owner's lifecycle exactly once.
 */
package lifecycle.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.ui.SwitchedThunk
import app.registry.StateRegistry
import app.savedstate.SavedStateOwner
import java.util.LinkedHashMap

public class SavedStateRestarter(
    val owner: SavedStateOwner,
    val onAttach: SwitchedThunk,
) {
    val registry = StateRegistry()

    var restoredState: Bundle? = null

    val providers = LinkedHashMap<Any, Any>()

    /**
     * Starts true, then follows start and stop through the observer added on attach.
     */
    var started = true

    var pendingRestore = false
    var attached = false

    /**
     * Must run while the lifecycle is still INITIALIZED, and only once; either failed check throws
     * IllegalStateException. onAttach runs before the observer is added and attached is set last,
     * so a throw in either step leaves attached false.
     */
    fun attachToLifecycle() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState === Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        check(!attached) { "SavedStateRegistry was already attached." }
        onAttach()
        owner.lifecycle.addObserver(LifecycleEventAdapter(this, 0))
        attached = true
    }
}
