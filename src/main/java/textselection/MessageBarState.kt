package textselection

import state.StateFactory

class MessageBarState {
    val success = StateFactory.newState<Any?>(null)
    val error = StateFactory.newState<Exception?>(null)
    val updated = StateFactory.newState(false)
    fun onFailure(exception: Exception) {
        success.value = null
        error.value = exception
        // updated is toggled rather than cleared, so each new message changes it and the bar
        // shows again.
        updated.value = !updated.value
    }
}
