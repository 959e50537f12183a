package com.drarotro.noteskeeper.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An image upload to Storage that has not finished yet; sessionUri lets it resume.
 */
@Entity(tableName = "images_to_upload_table")
data class ImageToUpload(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val remoteImagePath: String,
    val imageUri: String,
    val sessionUri: String,
)
