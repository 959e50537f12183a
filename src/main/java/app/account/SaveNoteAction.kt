/*
 * Saves a note from the editor. The chosen mood is written into the NoteModel, and success and
 * error handlers are built. SaveOrUpdateNote then runs on the IO dispatcher inside the view
 * model's scope, so invoke returns before the save finishes.
 */
package app.account

import android.content.Context
import app.actions.SaveSuccessAction
import app.notes.editor.NoteEditorViewModel
import app.notes.editor.SaveOrUpdateNote
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.MoodModel
import com.drarotro.noteskeeper.model.firebase.NoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveNoteAction(
    private val viewModel: NoteEditorViewModel,
    private val moodIndex: State<Int>,
    private val callback: NavigationAction,
    private val preferences: PreferenceManager,
    private val isSignedIn: Boolean,
    private val context: Context,
    private val showSignIn: MutableState<Boolean>,
    private val showReviewDialog: MutableState<Boolean>
) : (NoteModel) -> Unit {

    override fun invoke(model: NoteModel) {
        // The index picks a constant by its position in MoodModel. For example, index 0 stores the
        // first constant's name. An index outside 0 until the constant count throws here, before
        // any save is launched.
        model.mood = MoodModel.values()[moodIndex.value].name
        val onSuccess = SaveSuccessAction(
            callback = callback,
            preferences = preferences,
            isSignedIn = isSignedIn,
            context = context,
            showSignIn = showSignIn,
            showReviewDialog = showReviewDialog
        )
        val onError = ToastMessageHandler(context, 0)

        // Because the save runs in viewModelScope, it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SaveOrUpdateNote(viewModel, model, onError, onSuccess)
        }
    }
}
