package app.notes.editor

import app.notes.listeners.FormStateListener

import kotlinx.coroutines.CoroutineScope

class ListenerRegistrationJob(
    @JvmField val owner: EditorState,
    @JvmField val titleState: e0.f0_2,
    @JvmField val urlState: e0.f0_2,
    @JvmField val imageState: e0.f0_2,
    @JvmField val descriptionState: e0.f0_2,
    @JvmField val selectedState: e0.f0_2,
    @JvmField val deleteState: e0.f0_2,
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
