/*
 * Passes one ImageToDelete's id to the DAO's cleanupImage; run suspends, so it needs a coroutine
 * caller.
 */
package app.di

import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete

class DeleteCleanupTask(private val deleteDao: ImageToDeleteDao, private val imageToDelete: ImageToDelete) {
    suspend fun run() {
        deleteDao.cleanupImage(imageToDelete.id)
    }
}
