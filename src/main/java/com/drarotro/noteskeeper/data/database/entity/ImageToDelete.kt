package com.drarotro.noteskeeper.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored image whose remote delete has not gone through yet.
 */
@Entity(tableName = "images_to_delete_table")
data class ImageToDelete(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val remoteImagePath: String,
)
