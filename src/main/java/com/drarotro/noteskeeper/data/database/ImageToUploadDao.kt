/*
 * Room access to the queue of unfinished uploads. Rows are read oldest first by id, and a row with
 * the same id replaces the stored one.
 */
package com.drarotro.noteskeeper.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload

@Dao
interface ImageToUploadDao {
    @Query("SELECT * FROM images_to_upload_table ORDER BY id ASC")
    suspend fun getAllImages(): List<ImageToUpload>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addImageToUpload(imageToUpload: ImageToUpload)

    /**
     * An unknown id deletes nothing and does not fail.
     */
    @Query("DELETE FROM images_to_upload_table WHERE id = :imageId")
    suspend fun cleanupImage(imageId: Int)
}
