/*
 * Plain setters that UndoContentCoroutine uses to write the editor's shared flags and revision
 * count.
 */
package app.notes.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The editor's bookkeeping flags, as the undo and redo steps set them: applying (a history value
 * is being written back, so it is not recorded again), modified, unsaved, and the revision count.
 */
object NoteEditorStates {
    fun setApplying(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun setModified(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun setUnsaved(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Writes intValue directly; callers pass the next count themselves, as UndoContentCoroutine
     * does with the current value plus one.
     */
    fun setRevision(state: MutableIntState, value: Int) {
        state.intValue = value
    }
}
