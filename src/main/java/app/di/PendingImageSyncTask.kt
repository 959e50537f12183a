package app.di

import android.net.Uri
import app.ui.SuccessCallback
import app.ui.SuccessDispatcher
import app.ui.TaskRunner
import app.media.CallbackDispatcher
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.storageMetadata

class PendingImageSyncTask(private val uploadDao: ImageToUploadDao, private val deleteDao: ImageToDeleteDao, private val owner: androidx.lifecycle.r_2) {
    suspend fun run() {
        // Retries every queued upload; the local record is only cleaned up in the success
        // callback, so failures stay queued for the next run.
        for (upload in uploadDao.getAllImages()) {
            val onSuccess = TaskRunner(owner, uploadDao, upload, 9)
            val storage = FirebaseStorage.getInstance().reference
            try {
                // Passing the saved sessionUri lets the storage client resume an interrupted
                // upload rather than restarting it.
                storage.child(upload.remoteImagePath)
                    .putFile(Uri.parse(upload.imageUri), storageMetadata(CallbackDispatcher(2)), Uri.parse(upload.sessionUri))
                    .addOnSuccessListener(SuccessDispatcher(SuccessCallback(onSuccess, 13), 2))
            } catch (e: Exception) { }
        }

        // Deletes have no try block, so a failure thrown while starting one stops this loop.
        for (delete in deleteDao.getAllImages()) {
            val onSuccess = TaskRunner(owner, deleteDao, delete, 10)
            FirebaseStorage.getInstance().reference
                .child(delete.remoteImagePath)
                .delete()
                .addOnSuccessListener(SuccessDispatcher(SuccessCallback(onSuccess, 14), 3))
        }
    }
}
