/*
 * Acts as one function object whose behaviour is chosen by kind, with two captured values and the
 * call argument cast per case. Kind 12 deletes a label and navigates, and kind 13 registers a
 * picked image with the note editor. Any other kind throws AssertionError.
 */
package app.state

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.account.NavigationAction
import app.labels.DeleteLabelAction
import app.labels.LabelViewModel
import app.notes.editor.NoteEditorViewModel
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) :
    (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            12 -> {
                val label = arg as Label
                val viewModel = first as LabelViewModel
                viewModel.viewModelScope.launch(block = DeleteLabelAction(viewModel, label))
                (second as NavigationAction).invoke()
                return Unit
            }
            13 -> {
                val uri = arg as Uri
                val contentResolver = (first as Context).getContentResolver()
                // Takes the MIME subtype, so "image/png" gives "png"; an unknown type falls back
                // to "jpg".
                val extension = contentResolver.getType(uri)?.split("/")?.last() ?: "jpg"
                val editorViewModel = second as NoteEditorViewModel
                // A user who is not logged in and a missing current user both give "guest".
                val userId = if (NoteEditorViewModel.isUserLoggedIn()) {
                    FirebaseAuth.getInstance().currentUser?.uid ?: "guest"
                } else {
                    "guest"
                }
                // The millisecond time keeps repeated picks of the same uri apart, as in
                // images/guest/photo-1700000000000.png.
                val storagePath = "images/${userId}/${uri.lastPathSegment}-${System.currentTimeMillis()}.${extension}"
                val image = GalleryImage(uri, storagePath)
                editorViewModel.imageStore.addImage(image)
                return Unit
            }
        }
        throw AssertionError(kind)
    }
}
