package com.drarotro.noteskeeper.data.repository

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf

/**
 * An image on a note: where it is on the device and where it is stored remotely.
 */
data class GalleryImage(val image: Uri, val remoteImagePath: String = "")

/**
 * The images on the note being edited (the code also names it imageStore).
 */
class GalleryState {
    val images = mutableStateListOf<GalleryImage>()

    fun addImage(galleryImage: GalleryImage) {
        images.add(galleryImage)
    }
}
