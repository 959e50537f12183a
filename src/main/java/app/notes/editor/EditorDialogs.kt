/*
 * Draws the note editor's dialogs and builds its share intent. Each dialog is driven by
 * MutableState that the caller owns. The image viewer shows while viewedImage holds an image, and
 * the link dialog shows while visible is true. Closing either dialog writes those states back, so
 * the caller needs no separate close callback. The delete confirmation keeps no state and relies
 * on onDismiss to hide it. shareNote reads the note's fields, the editor's current text and the
 * gallery's first image at the moment it is called.
 */
package app.notes.editor

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.label.screens.LambdaDispatcher
import app.ui.UrlSubmitAction
import coil.compose.AsyncImage
import com.drarotro.noteskeeper.R
import com.drarotro.noteskeeper.data.repository.GalleryImage
import com.drarotro.noteskeeper.data.repository.GalleryState

/**
 * The picked image on the whole screen (ContentLambda kind 0), with "Close" and "Delete"
 * (DialogButtonContent kinds 2 and 3). Close clears [viewedImage]; Delete hands the image to
 * [onImageDeleteClicked] first (LambdaDispatcher case 2).
 */
@Composable
fun ImageViewerDialog(viewedImage: MutableState<GalleryImage?>, onImageDeleteClicked: (GalleryImage) -> Unit) {
    // With no image the function returns before composing anything, so setting viewedImage to null
    // is what closes the viewer.
    val image = viewedImage.value ?: return
    val onDelete = remember(viewedImage, onImageDeleteClicked) { LambdaDispatcher(2, viewedImage, onImageDeleteClicked) }
    // With usePlatformDefaultWidth set to false, the black Box can fill the whole screen; back or
    // a tap outside clears the image, like Close.
    Dialog(onDismissRequest = { viewedImage.value = null }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // Fit shows the whole image, letterboxed on black.
            AsyncImage(model = image.image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
            Row(Modifier.fillMaxWidth().padding(16.dp).align(Alignment.TopCenter), horizontalArrangement = Arrangement.SpaceBetween) {
                Button(onClick = { viewedImage.value = null }) {
                    Icon(Icons.Filled.Close, contentDescription = "Close Icon")
                    Spacer(Modifier.width(6.dp))
                    Text("Close")
                }
                // onDelete is remembered with its two keys, so the same dispatcher serves every
                // recomposition of the open viewer.
                Button(onClick = { onDelete() }) {
                    Icon(Icons.Filled.Delete, contentDescription = "Delete Icon")
                    Spacer(Modifier.width(6.dp))
                    Text("Delete")
                }
            }
        }
    }
}

/** Asks before the note is deleted; "Delete" runs [onDeleteConfirmed]. */
@Composable
fun DeleteNoteDialog(onDismiss: () -> Unit, onDeleteConfirmed: () -> Unit) {
    // The confirm button hides the dialog before deleting, so the dialog closes even if the delete
    // throws.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.delete_note)) },
        confirmButton = {
            Button(onClick = { onDismiss(); onDeleteConfirmed() }) {
                Icon(Icons.Filled.Delete, contentDescription = "Delete Icon")
                Spacer(Modifier.width(6.dp))
                Text("Delete")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}

/**
 * The link to add: "Add" submits it (UrlSubmitAction case 1: a text starting with "http" is
 * fetched and its preview goes to [onAddUrl]), "Cancel" clears it (case 0).
 */
@Composable
fun AddLinkDialog(visible: MutableState<Boolean>, urlText: MutableState<String>, onAddUrl: (Any?) -> Unit) {
    // Nothing is composed while the dialog is hidden, so the remembered actions are dropped and
    // built again on the next opening.
    if (!visible.value) return
    val onAdd = remember(visible, urlText, onAddUrl) { UrlSubmitAction(visible, urlText, onAddUrl) }
    // Dismissing by back or by a tap outside runs this same cancel action.
    val onCancel = remember(visible, urlText) { UrlSubmitAction({ _: String -> }, visible, urlText) }
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(R.string.add_link)) },
        text = { OutlinedTextField(value = urlText.value, onValueChange = { urlText.value = it }, singleLine = true, placeholder = { Text("https://") }) },
        confirmButton = { TextButton(onClick = onAdd) { Text("Add") } },
        dismissButton = { TextButton(onClick = onCancel) { Text("Cancel") } },
    )
}

/**
 * Shares the note (DispatchLambda kind 1 in compiled form): its title, subtitle and text with the
 * app's store link, and its first image when it has one, through the system chooser.
 */
fun shareNote(context: Context, note: UiState, editor: EditorState, gallery: GalleryState) {
    // Only the first gallery image is shared; an empty gallery gives null and a text-only share.
    val uri = gallery.images.firstOrNull()?.image
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    // Example: title "Trip", an empty subtitle and text "Bags" give the lines "Title: Trip" and
    // "Subtitle: ", a blank, "Bags", a blank, and the store link ending in this app's package
    // name.
    val text = buildString {
        appendLine("Title: ${note.title}")
        appendLine("Subtitle: ${note.subtitle}")
        appendLine()
        appendLine(editor.currentValue().text)
        appendLine()
        appendLine("Download this app: https://play.google.com/store/apps/details?id=" + context.packageName)
    }
    intent.putExtra(Intent.EXTRA_TEXT, text)
    if (uri != null) {
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // The grant lets the chosen app read the image's content URI through the intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    } else {
        intent.type = "text/plain"
    }
    // createChooser always asks the user for a target instead of using a default app.
    context.startActivity(Intent.createChooser(intent, "Share Note via"))
}
