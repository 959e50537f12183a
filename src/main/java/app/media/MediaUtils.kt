/*
 * Collects standalone helpers: starting Firebase Storage download-URL lookups for image paths,
 * walking ContextWrapper chains to an Activity, parsing colour strings with a fallback, and
 * converting RealmInstant to java.time.Instant.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.graphics.Color
import android.net.Uri
import com.drarotro.noteskeeper.model.NoteColors
import com.google.firebase.storage.FirebaseStorage
import io.realm.kotlin.types.RealmInstant
import java.time.Instant
import app.media.loader.ImageDownloadListener

/**
 * Each non-blank path, trimmed, starts its own asynchronous lookup; blank entries are skipped but
 * keep their index, and each listener receives the whole list and its entry's position. Each
 * failing path reports separately to onImageDownloadFailed.
 */
fun downloadImages(
    remoteImagePaths: List<String>,
    onImageDownload: (Uri) -> Unit,
    onImageDownloadFailed: (Exception) -> Unit,
    onReadyToDisplay: () -> Unit
) {
    if (remoteImagePaths.isNotEmpty()) {
        remoteImagePaths.forEachIndexed { index, _ ->
            if (remoteImagePaths[index].trim().isNotEmpty()) {
                FirebaseStorage.getInstance().reference.child(remoteImagePaths[index].trim())
                    .downloadUrl.addOnSuccessListener(
                        ImageDownloadListener(
                            onImageDownload,
                            remoteImagePaths,
                            index,
                            onReadyToDisplay
                        )
                    ).addOnFailureListener(onImageDownloadFailed)
            }
        }
    }
}

/**
 * Recurses through baseContext until an Activity appears; a context that is neither yields null.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Any string parseColor rejects falls back to the first NoteColors entry's background.
 */
fun parseNoteColor(colorString: String): Color {
    return try {
        Color(
            android.graphics.Color.parseColor(colorString)
        )
    } catch (e: Exception) {
        NoteColors[0].backgroundColor
    }
}

fun RealmInstant.toInstant(): Instant {
    // Example: seconds -2 with nanoseconds -500000000 becomes second -3 plus 500000000 nanos,
    // which is still -2.5 s.
    return if (epochSeconds >= 0) {
        Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
    } else {
        // Negative instants carry negative nanoseconds: borrow one whole second
        Instant.ofEpochSecond(epochSeconds - 1, 1_000_000_000L + nanosecondsOfSecond)
    }
}
