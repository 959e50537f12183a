/*
 * Writes its single argument into the captured MutableState, with kind choosing the expected type.
 * A mismatched argument makes the cast throw, and a kind without a branch leaves the state
 * untouched.
 */
package app.label.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.notes.editor.EditField
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label

class SetStateLambda(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> state.value = p1 as Label
            1 -> state.value = p1 as TextFieldValue
            2 -> state.value = p1 as String
            // Kinds 3 to 5 map a true argument to one EditField constant, while false keeps the
            // current value.
            3 -> { if (p1 as Boolean) state.value = EditField.TITLE }
            4 -> { if (p1 as Boolean) state.value = EditField.SUBTITLE }
            5 -> { if (p1 as Boolean) state.value = EditField.DESCRIPTION }
            6 -> state.value = p1 as GalleryImage
            // Stores the list as given; null is allowed.
            8 -> state?.value = p1 as List<*>?
            14 -> state.value = p1 as String
        }
        return Unit
    }
}
