/*
 * Applies one history entry to the description and then marks the editor dirty, packaged as a
 * suspend lambda so a click can launch it.
 */
package app.notes.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notes.ui.NoteEditorStates
import kotlinx.coroutines.CoroutineScope

/**
 * Writes a text from the note text's undo or redo history back into the editor (NoteActionLambda
 * launches it for the description field, for both undo and redo): the editor shows it with the
 * cursor at its end, [onText] gets it while the applying flag is set, so that it is not recorded
 * again, and the note counts as modified and unsaved.
 */
class UndoContentCoroutine(
    private val controller: EditorState,
    private val text: String,
    private val onText: Function1<*, *>,
    private val applyingState: MutableState<Boolean>,
    private val modifiedState: MutableState<Boolean>,
    private val unsavedState: MutableState<Boolean>,
    private val revisionState: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is set before the text is written and cleared after onText returns, so any
        // change handler that checks it skips recording this write.
        NoteEditorStates.setApplying(applyingState, true)
        controller.loadText(text)
        (onText as (String) -> Unit)(text)
        applyingState.value = false
        NoteEditorStates.setModified(modifiedState, true)
        NoteEditorStates.setUnsaved(unsavedState, true)
        // The revision goes up by one, for example from 4 to 5, so observers see a change even
        // when the restored text equals an earlier one.
        NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
    }
}
