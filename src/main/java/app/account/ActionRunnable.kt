/*
 * Wraps one of several small UI actions in a no-argument callable. The kind number picks the
 * branch, and the two untyped arguments are cast to whatever that branch needs. Callers must pair
 * each kind with matching argument types, or invoking it fails with ClassCastException.
 */
package app.account

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.State
import com.drarotro.noteskeeper.model.firebase.NoteModel
import com.drarotro.noteskeeper.model.firebase.UrlMetadata

class ActionRunnable(
    val kind: Int,
    val arg0: Any,
    val arg1: Any
) : Function0<Any> {

    /**
     * Every branch except kind 3 returns Unit, while kind 3 returns an Int.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                Toast.makeText(arg0 as Context, "Deleted", Toast.LENGTH_SHORT).show()
                (arg1 as NavigationAction).invoke()
            }
            3 -> {
                // For a list of 5 items and a state value of 2, this returns 3.
                return (arg0 as List<*>).size - ((arg1 as State<*>).value as Number).toInt()
            }
            // The passed callback runs first, then the image-only photo picker is launched.
            4 -> {
                (arg0 as Function0<*>).invoke()

                val launcher = arg1 as ActivityResultLauncher<PickVisualMediaRequest>
                launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            5 -> {
                val openNote = arg0 as NoteIdAction
                val noteId = (arg1 as NoteModel).id
                openNote.invoke(noteId)
            }
            // Kinds 5 and 6 differ only in the callback type they expect, and both pass the note's
            // id to it.
            6 -> {
                val openNote = arg0 as Function1<String?, Unit>

                val noteId = (arg1 as NoteModel).id
                openNote.invoke(noteId)
            }
            7 -> {
                Toast.makeText(arg0 as Context, "Thanks for your time!", Toast.LENGTH_SHORT).show()
                (arg1 as Function0<*>).invoke()
            }
            else -> {
                // Kind 8 and any unlisted kind, including 1 and 2, reach this branch and open the
                // metadata URL with a view intent.
                val data = arg1 as UrlMetadata
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.url))
                (arg0 as Context).startActivity(intent)
            }
        }
        return Unit
    }

    /**
     * Swaps the argument order so the Context becomes arg0 and the metadata becomes arg1, which is
     * what the else branch reads.
     */
    constructor(first: UrlMetadata, second: Context) : this(8, second, first)
}
