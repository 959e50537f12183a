package app.notes.listeners

import androidx.compose.runtime.MutableState

/**
 * The formatting sheet's six toggle states, which EditorState mirrors its bold, italic, underline,
 * strike, bullet and block flags onto.
 */
class FormStateListener(
    val hasSelection: MutableState<Boolean>,
    val hasFocus: MutableState<Boolean>,
    val showKeyboard: MutableState<Boolean>,
    val showToolbar: MutableState<Boolean>,
    val editing: MutableState<Boolean>,
    val loading: MutableState<Boolean>,
)
