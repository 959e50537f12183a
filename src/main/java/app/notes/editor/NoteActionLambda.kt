/*
 * Applies one undo or redo step to the editor field that modeState points at, taking the value
 * from that field's UndoRedoHistory. For title and subtitle the step finishes before invoke
 * returns: the applying flag brackets the callback, then modified and unsaved are set and the
 * revision rises by one. For content, the popped text, the onText callback and the same state
 * holders go to UndoContentCoroutine, so that update finishes after invoke returns. A null from
 * the history means there is nothing to step to, and then no state changes.
 */
package app.notes.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notes.editor.EditField
import app.notes.ui.NoteEditorStates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Undo ([kind] 0) or redo (any other [kind]) for the field selected by [modeState].
 * Title and subtitle values are applied directly; content values are applied by a coroutine
 * launched on [scope].
 */
class NoteActionLambda(
    val titleHistory: UndoRedoHistory,
    val subtitleHistory: UndoRedoHistory,
    val textHistory: UndoRedoHistory,
    val modeState: MutableState<EditField>,
    val onTitle: (String) -> Unit,
    val applyingState: MutableState<Boolean>,
    val modifiedState: MutableState<Boolean>,
    val unsavedState: MutableState<Boolean>,
    val revisionState: MutableIntState,
    val onSubtitle: (String) -> Unit,
    val scope: CoroutineScope,
    val controller: EditorState,
    val onText: Function1<*, *>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The field is chosen by EditField ordinal: 0 is title, 1 is subtitle and 2 is
                // content. Any other ordinal throws NoWhenBranchMatchedException.
                when (modeState.value.ordinal) {
                    0 -> {
                        val resolved = titleHistory.undo()
                        // undo returns null when the history has nothing further back; the flags
                        // and the revision are then left untouched.
                        if (resolved != null) {
                            // Applying is raised through NoteEditorStates but lowered by direct
                            // assignment, and only after onTitle returns, so code run by the
                            // callback sees it as true.
                            NoteEditorStates.setApplying(applyingState, true)
                            onTitle(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            // The revision counts applied steps: starting from 4, one undo leaves
                            // it at 5.
                            NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
                        }
                    }
                    1 -> {
                        val resolved = subtitleHistory.undo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onSubtitle(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
                        }
                    }
                    2 -> {
                        val resolved = textHistory.undo()
                        // The content path sets no flags here; the coroutine receives the
                        // applying, modified, unsaved and revision holders together with the
                        // popped text.
                        if (resolved != null) {
                            scope.launch(
                                block = UndoContentCoroutine(
                                    controller, resolved, onText, applyingState,
                                    modifiedState, unsavedState, revisionState
                                )
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Redo mirrors undo field by field, taking values from redo() instead of undo().
                when (modeState.value.ordinal) {
                    0 -> {
                        val resolved = titleHistory.redo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onTitle(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
                        }
                    }
                    1 -> {
                        val resolved = subtitleHistory.redo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onSubtitle(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.intValue + 1)
                        }
                    }
                    2 -> {
                        val resolved = textHistory.redo()
                        if (resolved != null) {
                            // Redo of content reuses UndoContentCoroutine; the direction is
                            // already settled by which history call produced resolved.
                            scope.launch(
                                block = UndoContentCoroutine(
                                    controller, resolved, onText, applyingState,
                                    modifiedState, unsavedState, revisionState
                                )
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
