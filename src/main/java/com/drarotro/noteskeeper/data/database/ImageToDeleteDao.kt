/*
 * Room access to the queue of pending remote image deletes. Rows are read oldest first by id, and
 * a row with the same id replaces the stored one.
 */
package com.drarotro.noteskeeper.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete

@Dao
interface ImageToDeleteDao {
    @Query("SELECT * FROM images_to_delete_table ORDER BY id ASC")
    suspend fun getAllImages(): List<ImageToDelete>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addImageToDelete(imageToDelete: ImageToDelete)

    /**
     * An unknown id deletes nothing and does not fail.
     */
    @Query("DELETE FROM images_to_delete_table WHERE id = :imageId")
    suspend fun cleanupImage(imageId: Int)
}
