/*
 * One listener serves one image path, identified by its index in remoteImagePaths.
 */
package app.media.loader

import android.net.Uri
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands one downloaded image to [onImageDownload]; after the last path's image, reports that the
 * note's images are ready to show.
 */
class ImageDownloadListener(
    private val onImageDownload: (Uri) -> Unit,
    private val remoteImagePaths: List<String>,
    private val index: Int,
    private val onReadyToDisplay: () -> Unit,
) : OnSuccessListener<Uri> {
    override fun onSuccess(uri: Uri) {
        onImageDownload(uri)
        // Readiness follows only the listener at the last index: with three paths, only index 2
        // calls it. A failed download calls nothing here.
        if (index == remoteImagePaths.lastIndex) onReadyToDisplay()
    }
}
