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
    val titleState: Any,
    val flagState: Any,
    val flagHolder: Any,
    val counter: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newText = p1 as String
                (titleState as MutableState<EditField>).value = EditField.SUBTITLE
                // While flagState is true, edits skip history and never set flagHolder.
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    // Blank input leaves flagHolder untouched, so whitespace alone never raises
                    // it.
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            1 -> {
                val newText = p1 as String
                (titleState as MutableState<EditField>).value = EditField.TITLE
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            2 -> {
                val newText = p1 as String
                (titleState as MutableState<EditField>).value = EditField.DESCRIPTION
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).value = true
                    }
                }
                (counter as MutableIntState).intValue++
                (callback as (String) -> Unit).invoke(newText)
            }
            else -> throw AssertionError(kind)
        }
    }
}
