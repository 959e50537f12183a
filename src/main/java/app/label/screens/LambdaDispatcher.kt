/*
 * Runs one of several UI actions, picked by an integer case index, each time it is invoked. The
 * two untyped slots, owner and extra, are cast only inside the chosen branch to whatever that
 * branch needs. Several branches clear a state value after acting, so a second invoke does nothing
 * until that state is set again. Any index without its own branch falls to the else branch, which
 * treats owner as a Boolean state and extra as a callback.
 */
package app.label.screens

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.network.ConnectivityCallback
import app.network.NetworkObserver
import app.notes.editor.UiState
import app.sequence.SignInViewModel
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Nothing checks the types of owner and extra when the object is built, so a mismatched pair fails
 * with ClassCastException only when invoke runs.
 */
class LambdaDispatcher(val caseIndex: Int, val owner: Any?, val extra: Any?) : () -> Any? {

    /**
     * Takes the state in the middle position and forwards it as owner; its parameter types differ
     * from the primary constructor's, so both can be called.
     */
    constructor(extra: Any?, state: MutableState<*>, caseIndex: Int) : this(caseIndex, state, extra)

    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> {
                // owner holds the label awaiting deletion, and null means none is pending.
                val editedState = owner as MutableState<Label?>
                val label = editedState.value
                if (label != null) {
                    val viewModel = extra as LabelViewModel
                    // The deletion runs in the view model's coroutine scope, so it continues after
                    // this call returns, using the label captured before the state is cleared.
                    viewModel.viewModelScope.launch { DeleteLabelAction(viewModel, label)() }
                    editedState.value = null
                }
                Unit
            }
            1 -> {
                val noteState = owner as UiState
                val note = noteState.selectedNote
                val context = extra as Context
                var exportedFile: File? = null
                if (note != null) {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    // note.date is read as epoch seconds, so 0 formats as 1970-01-01 00:00:00 when
                    // the system zone is UTC.
                    val date = Instant.ofEpochSecond(note.date).atZone(ZoneId.systemDefault()).format(formatter)
                    val sb = StringBuilder()

                    sb.append("Note Title: ${note.title}").appendLine()
                    sb.append("Subtitle: ${note.subtitle}").appendLine()
                    sb.append("Mood: ${note.mood}").appendLine()
                    sb.append("Date: $date").appendLine()
                    sb.append("Color: ${note.color}").appendLine()
                    sb.append("Web Link: ${note.web_link}").appendLine()
                    sb.append("Labels: ${note.labels.joinToString(", ") { label -> label.value }}").appendLine()
                    sb.append("Images: ${note.images.joinToString(", ")}").appendLine()
                    sb.append("URLs:").appendLine()
                    note.urls.forEach { item ->
                        sb.append("- ${item.title}: ${item.url}").appendLine()
                    }
                    // An empty append followed by a newline leaves a blank line before the
                    // description.
                    sb.append("").appendLine()
                    sb.append("Description:\n${note.description}").appendLine()

                    try {
                        // The millisecond timestamp in the name keeps successive exports from
                        // overwriting one another.
                        val fileName = "note_export_${System.currentTimeMillis()}.txt"
                        val exportedFileTemp =
                            File(
                                context.getExternalFilesDir(
                                    Environment.DIRECTORY_DOCUMENTS,
                                ),
                                fileName,
                            )

                        FileOutputStream(exportedFileTemp).use { out ->
                            out.write(sb.toString().toByteArray())
                        }
                        // Set only after the write completes, so any exception leaves exportedFile
                        // null and leads to the else toast.
                        exportedFile = exportedFileTemp
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (exportedFile != null) {
                    Toast.makeText(context, "Exported to: ${exportedFile.absolutePath}", Toast.LENGTH_LONG).show()

                    val uri =
                        FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            exportedFile,
                        )

                    val shareIntent =
                        Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            // The read grant lets the app chosen in the chooser open the content
                            // URI.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }

                    context.startActivity(Intent.createChooser(shareIntent, "Share note via"))
                } else {
                    // Shown both when no note is selected and when writing the file threw.
                    Toast.makeText(context, "Please save your note before export", Toast.LENGTH_SHORT).show()
                }
                Unit
            }
            2 -> {
                val imageState = owner as MutableState<GalleryImage?>
                val image = imageState.value
                if (image != null) {
                    // The image is read before the state is reset, so the callback still receives
                    // it.
                    val onImageClick = extra as (GalleryImage) -> Unit
                    onImageClick.invoke(image)
                    imageState.value = null
                }
                Unit
            }
            23 -> {
                (owner as NetworkObserver).connectivityManager.unregisterNetworkCallback(extra as ConnectivityCallback)
                Unit
            }
            25 -> {
                val signInViewModel = owner as SignInViewModel
                signInViewModel.errorMessage.value = null
                signInViewModel.successMessage.value = "Successfully logged in!"
                val state = signInViewModel.messageTrigger
                // Flipping the Boolean changes the state on every call, so observers are notified
                // even when the message text is unchanged.
                state.value = !state.value

                (extra as MutableState<Boolean>).value = false
                Unit
            }
            26 -> {
                (owner as () -> Any?).invoke()
                Toast.makeText(
                    extra as Context,
                    "Pin Successfully Changed",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            28 -> {
                (owner as NavController).popBackStack()
                Toast.makeText(
                    extra as Context,
                    "Pin Successfully Setup.",
                    Toast.LENGTH_SHORT,
                ).show()
            }
            else -> {
                (owner as MutableState<Boolean>).value = false
                (extra as () -> Any?).invoke()
                Unit
            }
        }
}
