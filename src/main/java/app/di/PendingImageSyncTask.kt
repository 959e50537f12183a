/*
 * Replays queued image work against Firebase Storage. Each upload record's file is put at its
 * remoteImagePath with JPEG metadata; then each delete record's remote path is deleted. On
 * success, a TaskRunner built from owner, the matching DAO and that record is invoked through a
 * SuccessDispatcher.
 */
package app.di

import android.net.Uri
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.SuccessDispatcher
import app.ui.TaskRunner
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storageMetadata

class PendingImageSyncTask(private val uploadDao: ImageToUploadDao, private val deleteDao: ImageToDeleteDao, private val owner: LifecycleCoroutineScope) {
    suspend fun run() {
        for (upload in uploadDao.getAllImages()) {
            val onSuccess = TaskRunner(owner, uploadDao, upload, 9)
            val storage = FirebaseStorage.getInstance().reference
            // Passing sessionUri asks Firebase to resume an earlier upload session. An exception
            // while starting skips that record, and no success callback is attached to it.
            try {
                storage.child(upload.remoteImagePath)
                    .putFile(Uri.parse(upload.imageUri), storageMetadata { contentType = "image/jpeg" }, Uri.parse(upload.sessionUri))
                    .addOnSuccessListener(SuccessDispatcher({ _: Any? -> onSuccess() }, 2))
            } catch (e: Exception) { }
        }

        // Deletes start once every upload has been started, not finished. Here nothing is caught,
        // so an exception ends run.
        for (delete in deleteDao.getAllImages()) {
            val onSuccess = TaskRunner(owner, deleteDao, delete, 10)
            FirebaseStorage.getInstance().reference
                .child(delete.remoteImagePath)
                .delete()
                .addOnSuccessListener(SuccessDispatcher({ _: Any? -> onSuccess() }, 3))
        }
    }
}
