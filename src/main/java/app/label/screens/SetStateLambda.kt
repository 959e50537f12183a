package app.label.screens

import app.layout.ListEvent

import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label

import app.notes.editor.EditField
import app.state.BooleanState

import app.edit.LabelSearchState

import app.picker.Selection

import app.geometry.OffsetMath

/**
 * One state holder written in a way chosen by kind; each kind expects a specific argument type and
 * casts fail otherwise.
 */
class SetStateLambda(val state: BooleanState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> state.value = p1 as Label
            1 -> state.value = p1 as LabelSearchState
            2 -> state.value = p1 as String
            // Only a true argument selects the field; false leaves the current value unchanged.
            3 -> { if (p1 as Boolean) state.value = EditField.TITLE }
            4 -> { if (p1 as Boolean) state.value = EditField.SUBTITLE }
            5 -> { if (p1 as Boolean) state.value = EditField.DESCRIPTION }
            6 -> state.value = p1 as GalleryImage
            // The selection flag decides which of its two values is stored.
            7 -> { val selection = p1 as Selection; state.value = if (selection.useSecond) selection.second else selection.first }
            8 -> state?.value = p1 as List<*>?
            9 -> (state.value as Function1<Any?, Any?>).invoke(p1 as OffsetMath?)
            10 -> state.value = p1 as ListEvent?
            11 -> state.value = p1 as ListEvent?
            12 -> state.value = p1 as ListEvent?
            13 -> state.value = p1 as ListEvent?
            14 -> state.value = p1 as String
            // Kind 15 discards the callback's result, while any unknown kind returns it converted
            // to Float.
            15 -> (state.value as Function1<Any?, Any?>).invoke(p1 as Float)
            else -> return ((state.value as Function1<Any?, Any?>).invoke(p1 as Float) as Number).toFloat()
        }
        return Unit
    }
}
