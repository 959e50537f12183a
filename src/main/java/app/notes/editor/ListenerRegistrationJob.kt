package app.notes.editor

import androidx.compose.runtime.MutableState
import app.notes.listeners.FormStateListener

import kotlinx.coroutines.CoroutineScope

class ListenerRegistrationJob(
    @JvmField val owner: EditorState,
    @JvmField val titleState: MutableState<Boolean>,
    @JvmField val urlState: MutableState<Boolean>,
    @JvmField val imageState: MutableState<Boolean>,
    @JvmField val descriptionState: MutableState<Boolean>,
    @JvmField val selectedState: MutableState<Boolean>,
    @JvmField val deleteState: MutableState<Boolean>,
    @JvmField val onCallback: Function1<*, *>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Installs a FormStateListener over the six states first. It then installs a CallbackLambda of
     * kind 2 that wraps onCallback.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val listener = FormStateListener(
            titleState,
            urlState,
            imageState,
            descriptionState,
            selectedState,
            deleteState,
        )
        owner.setListener(listener)
        val callback = CallbackLambda(2, onCallback)
        owner.setCallback(callback)
    }
}
