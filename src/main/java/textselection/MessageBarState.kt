package textselection

import state.StateFactory

class MessageBarState {
    val value = StateFactory.newState<Any?>(null)
    val error = StateFactory.newState<Exception?>(null)
    val loading = StateFactory.newState(false)
    fun onFailure(exception: Exception) {
        value.value = null
        error.value = exception
        // loading is toggled rather than cleared, so true becomes false and false becomes true.
        loading.value = !loading.value
    }
}
