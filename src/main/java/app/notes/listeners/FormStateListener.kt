package app.notes.listeners

import androidx.compose.runtime.MutableState

/**
 * The formatting sheet's six toggle states, which EditorState mirrors its bold, italic, underline,
 * strike, bullet and block flags onto.
 */
class FormStateListener(
    val bold: MutableState<Boolean>,
    val italic: MutableState<Boolean>,
    val underline: MutableState<Boolean>,
    val strikethrough: MutableState<Boolean>,
    val bullet: MutableState<Boolean>,
    val block: MutableState<Boolean>,
)
