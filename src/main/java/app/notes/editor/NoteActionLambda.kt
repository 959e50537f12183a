package app.notes.editor

import app.notes.ui.NoteEditorStates
import app.state.f0_2
import app.state.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Undo ([kind] 0) or redo (any other [kind]) for the field selected by [modeState].
 * Title and subtitle values are applied directly; content values are applied by a coroutine
 * launched on [scope].
 */
class NoteActionLambda(
    val primaryField: UndoRedoHistory,
    val secondaryField: UndoRedoHistory,
    val tertiaryField: UndoRedoHistory,
    val modeState: f0_2<EditorMode>,
    val onPrimary: (String) -> Unit,
    val applyingState: f0_2<Boolean>,
    val modifiedState: f0_2<Boolean>,
    val unsavedState: f0_2<Boolean>,
    val revisionState: l0_2,
    val onSecondary: (String) -> Unit,
    val scope: CoroutineScope,
    val controller: EditorController,
    val onTertiary: Function1<*, *>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val ordinal = modeState.value.ordinal
                when (ordinal) {
                    0 -> {
                        val resolved = primaryField.undo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onPrimary(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.g() + 1)
                        }
                    }
                    1 -> {
                        val resolved = secondaryField.undo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onSecondary(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.g() + 1)
                        }
                    }
                    2 -> {
                        val resolved = tertiaryField.undo()
                        if (resolved != null) {
                            scope.launch(
                                block = UndoContentCoroutine(
                                    controller, resolved, onTertiary, applyingState,
                                    modifiedState, unsavedState, revisionState, null
                                )
                            )
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                val ordinal = modeState.value.ordinal
                when (ordinal) {
                    0 -> {
                        val resolved = primaryField.redo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onPrimary(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.g() + 1)
                        }
                    }
                    1 -> {
                        val resolved = secondaryField.redo()
                        if (resolved != null) {
                            NoteEditorStates.setApplying(applyingState, true)
                            onSecondary(resolved)
                            applyingState.value = false
                            NoteEditorStates.setModified(modifiedState, true)
                            NoteEditorStates.setUnsaved(unsavedState, true)
                            NoteEditorStates.setRevision(revisionState, revisionState.g() + 1)
                        }
                    }
                    2 -> {
                        val resolved = tertiaryField.redo()
                        if (resolved != null) {
                            scope.launch(
                                block = RedoContentCoroutine(
                                    controller, resolved, onTertiary, applyingState,
                                    modifiedState, unsavedState, revisionState, null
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
