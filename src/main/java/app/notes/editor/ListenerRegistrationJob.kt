/*
 * Registers formatting listeners on an EditorState from a suspend block: it builds a
 * FormStateListener from six MutableState<Boolean> values, then installs a kind 2 CallbackLambda
 * that wraps onCallback.
 */
package app.notes.editor

import androidx.compose.runtime.MutableState
import app.notes.listeners.FormStateListener

import kotlinx.coroutines.CoroutineScope

class ListenerRegistrationJob(
    @JvmField val owner: EditorState,
    @JvmField val boldState: MutableState<Boolean>,
    @JvmField val italicState: MutableState<Boolean>,
    @JvmField val underlineState: MutableState<Boolean>,
    @JvmField val strikethroughState: MutableState<Boolean>,
    @JvmField val bulletState: MutableState<Boolean>,
    @JvmField val blockState: MutableState<Boolean>,
    @JvmField val onCallback: Function1<*, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val listener = FormStateListener(
            boldState,
            italicState,
            underlineState,
            strikethroughState,
            bulletState,
            blockState,
        )
        // setListener runs before setCallback, both on the same owner. Nothing here suspends or
        // launches work, so the block finishes right after the second call.
        owner.setListener(listener)
        val callback = CallbackLambda(2, onCallback)
        owner.setCallback(callback)
    }
}
