/*
 * Routes several unrelated callbacks through one object, with kind deciding how handler and
 * continuation are cast and used. Kinds 0 to 6 cover list lookups, back and D-pad key handling,
 * removing a coroutine waiter, creating an observing snapshot and cancelling an HTTP call. Any
 * other kind places a constraint-layout element. The same instance also serves as an OkHttp
 * Callback that resumes continuation with the response or error, so in that role continuation must
 * hold a CancellableContinuation. For the key kinds, the Boolean result tells whether the event
 * was consumed.
 */
package app.ui

import android.view.InputDevice
import android.view.KeyEvent
import app.constraint.ConstraintRef
import app.constraint.ConstraintScope
import app.coordination.ListenerRegistry
import app.focus.FocusNavigator
import app.ui2.ConstraintModifier
import app.keyinput.KeyEventTypes
import app.keyinput.KeyInputEvent
import app.platform.SoftKeyboard
import app.selection.SelectionController
import app.snapshot.ObservingSnapshot
import app.snapshot.SnapshotGlobals
import app.snapshot.SnapshotIds
import app.textinput.HandleMode
import app.textinput.KeyMatcher
import app.textinput.TextInputState
import app.util.BitUtils
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DispatchingHandler(
    val kind: Int,
    val handler: Any?,
    val continuation: Any?
) : Function1<Any?, Any?>, Callback {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Returns whatever handler returns for the element at that index of the continuation
            // list; an index outside the list throws.
            val index = (value as Number).toInt()
            val item = (continuation as List<*>)[index]
            (handler as (Any?) -> Any?).invoke(item)
        }
        1 -> {
            val index = (value as Number).toInt()
            val item = (continuation as List<*>)[index]
            (handler as (Any?) -> Any?).invoke(item)
        }
        2 -> {
            val event = (value as KeyInputEvent).nativeEvent
            // Only a back key that matches type 1, arriving while the text state is in selection
            // mode, clears the selection and returns true. Any other event returns false and stays
            // unconsumed.
            if (
                (handler as TextInputState).handleState() == HandleMode.Selection &&
                event.keyCode == KeyEvent.KEYCODE_BACK &&
                BitUtils.matches(KeyEventTypes.typeOf(event), 1)
            ) {
                (continuation as SelectionController).clearSelection(null)
                true
            } else {
                false
            }
        }
        3 -> {
            val event = (value as KeyInputEvent).nativeEvent
            val device = event.device
            var handled = false
            // Only D-pad events from a non-virtual device, whose type matches 2 and whose source
            // is not the keyboard, are considered; otherwise handled stays false.
            if (
                device != null &&
                device.supportsSource(InputDevice.SOURCE_DPAD) &&
                !device.isVirtual &&
                BitUtils.matches(KeyEventTypes.typeOf(event), 2) &&
                event.source != InputDevice.SOURCE_KEYBOARD
            ) {
                val navigator = handler as FocusNavigator
                // focus directions: 5 up, 6 down, 3 left, 4 right
                if (KeyMatcher.isKey(KeyEvent.KEYCODE_DPAD_UP, event)) {
                    handled = navigator.moveFocus(5)
                } else if (KeyMatcher.isKey(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                    handled = navigator.moveFocus(6)
                } else if (KeyMatcher.isKey(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                    handled = navigator.moveFocus(3)
                } else if (KeyMatcher.isKey(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                    handled = navigator.moveFocus(4)
                } else if (KeyMatcher.isKey(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                    // The center key shows the soft keyboard when the text state has a controller,
                    // and it counts as handled even when there is none.
                    val keyboard = (continuation as TextInputState).keyboardController
                    if (keyboard != null) {
                        (keyboard as SoftKeyboard).show()
                    }
                    handled = true
                }
            }
            handled
        }
        4 -> {
            val registry = handler as ListenerRegistry
            val lock = registry.lock
            val waiter = continuation as CancellableContinuation<*>
            // Removing the waiter while holding the registry lock keeps this removal ordered with
            // any other access made under that lock.
            synchronized(lock) {
                (registry.waiters as ArrayList<Any?>).remove(waiter)
            }
            kotlin.Unit
        }
        5 -> {
            val invalid = value as SnapshotIds
            // Reading and incrementing nextId under the global lock gives each snapshot its own
            // id: if nextId is 7, this snapshot gets 7 and nextId becomes 8.
            val id = synchronized(SnapshotGlobals.lock) {
                val current = SnapshotGlobals.nextId
                SnapshotGlobals.nextId = current + 1
                current
            }
            ObservingSnapshot(
                id,
                invalid,
                handler as Function1<Any?, Any?>?,
                continuation as Function1<Any?, Any?>?
            )
        }
        6 -> {
            try {
                (handler as Call).cancel()
            } catch (ignored: Throwable) {
                // failures while cancelling are ignored
            }
            kotlin.Unit
        }
        else -> {
            val constraints = value as ConstraintScope
            val parent = constraints.parent
            // The element is linked to both the parent's top and bottom edges.
            constraints.linkVertically(parent.top, parent.bottom)
            val onClose = handler as Function0<*>?
            val anchor = if (onClose != null) (continuation as ConstraintRef).start else constraints.parent.end
            val margin = if (onClose != null) 8f else 0f
            ConstraintModifier.link(constraints.end, anchor, margin)
            kotlin.Unit
        }
    }

    /**
     * Resumes the waiting coroutine with the response as its success value.
     */
    override fun onResponse(call: Call, response: Response) {
        (continuation as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was already cancelled does not resume the continuation; only
        // calls that are still live report their IOException.
        if (!call.isCanceled()) {
            (continuation as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }
}
