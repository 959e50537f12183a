/*
 * Room database holding the upload and delete queues as two tables. With version 1 and no exported
 * schema, any change to either entity needs a new version and a migration before Room will open
 * it.
 */
package com.drarotro.noteskeeper.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload

/**
 * The queues of image uploads and deletes still to be done ("images_db").
 */
@Database(entities = [ImageToUpload::class, ImageToDelete::class], version = 1, exportSchema = false)
abstract class ImagesDatabase : RoomDatabase() {
    abstract fun imageToUploadDao(): ImageToUploadDao
    abstract fun imageToDeleteDao(): ImageToDeleteDao
}
