/*
 * Passes one ImageToUpload's id to the DAO's cleanupImage; run suspends, so it needs a coroutine
 * caller.
 */
package app.di

import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload

class UploadCleanupTask(private val uploadDao: ImageToUploadDao, private val upload: ImageToUpload) {
    suspend fun run() {
        uploadDao.cleanupImage(upload.id)
    }
}
