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
    firstSink: UndoRedoHistory,
    draft: UiState,
    secondSink: UndoRedoHistory,
    thirdSink: UndoRedoHistory,
    countState: MutableIntState,
    flagState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    firstSink.reset(draft.title)
    secondSink.reset(draft.subtitle)
    thirdSink.reset(draft.description)
    NoteEditorStates.setRevision(countState, countState.intValue + 1)
    NoteEditorStates.setModified(flagState, false)
    NoteEditorStates.setUnsaved(visibleState, false)
}
