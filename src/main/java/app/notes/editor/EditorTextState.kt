package app.notes.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// EditorCommands reads and rewrites EditorState.textState (a MutableState<TextFieldValue>) as if
// it were the TextFieldValue itself; these forward those reads to the state's value.

/** The selection of the text as edited now. */
internal val MutableState<TextFieldValue>.selection: TextRange
    get() = value.selection

/** The text as edited now. */
internal val MutableState<TextFieldValue>.annotatedString: AnnotatedString
    get() = value.annotatedString

/** The text as edited now with [text] and [selection] put in. */
internal fun MutableState<TextFieldValue>.copy(text: String, selection: TextRange): TextFieldValue =
    value.copy(text, selection)

