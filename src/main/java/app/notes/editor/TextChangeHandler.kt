/*
 * Handles a text change from one of three fields. It marks the field as focused, feeds history,
 * sets the modified flag, bumps a counter and then forwards the text to the callback. The
 * constructor arguments are untyped and are cast inside invoke, so a wrong type only fails at call
 * time. Kind chooses which EditField is recorded, and any kind other than 0 to 2 throws
 * AssertionError.
 */
package app.notes.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notes.editor.EditField

/**
 * One handler shape for the three text fields; kind decides how the untyped fields are cast, so
 * each kind needs matching argument types.
 */
internal class TextChangeHandler(
    val target: Any,
    val callback: Any,
    val focusedField: Any,
    val applyingState: Any,
    val modifiedState: Any,
    val counter: Any,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The steps run in the same order in every branch. Focus is set first and the callback last,
     * so the callback sees the focus, history, modified flag and counter already updated.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if p1 is not a String, including when it is
                // null.
                val newText = p1 as String
                (focusedField as MutableState<EditField>).value = EditField.SUBTITLE
                // While applyingState is true, edits skip history and never set modifiedState.
                if (!(applyingState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                // applyingState is read again here and not stored in a local, so this check uses
                // its value at this point.
                if (!applyingState.value) {
                    // Blank input leaves modifiedState untouched, so whitespace alone never raises
                    // it.
                    if (newText.isNotBlank()) {
                        (modifiedState as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            // Same steps as kind 0, recording TITLE as the focused field.
            1 -> {
                val newText = p1 as String
                (focusedField as MutableState<EditField>).value = EditField.TITLE
                if (!(applyingState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!applyingState.value) {
                    if (newText.isNotBlank()) {
                        (modifiedState as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            // Same steps as kind 0, recording DESCRIPTION as the focused field.
            2 -> {
                val newText = p1 as String
                (focusedField as MutableState<EditField>).value = EditField.DESCRIPTION
                if (!(applyingState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!applyingState.value) {
                    if (newText.isNotBlank()) {
                        (modifiedState as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            else -> throw AssertionError(kind)
        }
    }
}
