package app.notes.editor

import app.notes.ui.NoteEditorStates
import app.state.f0_2
import app.state.l0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Resets the three histories to the draft's title, subtitle and content, bumps the revision
 * and clears both flags.
 */
fun saveSuspendLambda(
    firstSink: UndoRedoHistory,
    draft: SerializedState,
    secondSink: UndoRedoHistory,
    thirdSink: UndoRedoHistory,
    countState: l0_2,
    flagState: f0_2<Boolean>,
    visibleState: f0_2<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    firstSink.reset(draft.title)
    secondSink.reset(draft.subtitle)
    thirdSink.reset(draft.content)
    NoteEditorStates.setRevision(countState, countState.g() + 1)
    NoteEditorStates.setModified(flagState, false)
    NoteEditorStates.setUnsaved(visibleState, false)
}
