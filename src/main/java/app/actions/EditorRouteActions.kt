package app.actions

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.account.ActionRunnable
import app.account.NavigationAction
import app.account.ToastMessageHandler
import app.notes.editor.DeleteNoteJob
import app.notes.editor.NoteEditorViewModel
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The write route's callbacks that the code builds by a number (HomeRouteContent); each class
// has the one kind that the code builds.

/**
 * Kind 17: the confirmed delete of the open note. DeleteNoteJob runs off the main thread; on
 * success it shows "Deleted" and leaves through [callback], on failure it shows the error.
 */
class ScreenAction(
    private val viewModel: NoteEditorViewModel,
    private val context: Context,
    private val callback: NavigationAction,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                DeleteNoteJob(viewModel, ActionRunnable(0, context, callback), ToastMessageHandler(context, 0))()
            }
            else -> throw AssertionError(kind)
        }
    }
}

/** Kind 22: takes an image off the note (the full-screen viewer's Delete). */
class GalleryAction(private val galleryState: GalleryState, private val kind: Int) : (GalleryImage) -> Unit {
    override fun invoke(image: GalleryImage) {
        when (kind) {
            22 -> galleryState.removeImage(image)
            else -> throw AssertionError(kind)
        }
    }
}

/** Kind 1: reads the flag, here whether the editor is scrolled away from its top. */
class StateValueReader(private val state: State<Boolean>, private val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean = when (kind) {
        1 -> state.value
        else -> throw AssertionError(kind)
    }
}
