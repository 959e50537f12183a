package app.notes.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notes.ui.NoteEditorStates
import kotlinx.coroutines.CoroutineScope

/**
 * Resets the three histories to the draft's title, subtitle and content, bumps the revision
 * and clears both flags.
 */
fun saveSuspendLambda(
    titleHistory: UndoRedoHistory,
    draft: UiState,
    subtitleHistory: UndoRedoHistory,
    textHistory: UndoRedoHistory,
    revisionState: MutableIntState,
    modifiedState: MutableState<Boolean>,
    unsavedState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    titleHistory.reset(draft.title)
    subtitleHistory.reset(draft.subtitle)
    textHistory.reset(draft.description)
    NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
    NoteEditorStates.setModified(modifiedState, false)
    NoteEditorStates.setUnsaved(unsavedState, false)
}
