/*
 * Holds the edited note's images and its removed images as Compose snapshot lists, so composables
 * reading them recompose on each change. removeImage moves an entry from one list to the other;
 * nothing here deletes a stored copy.
 */
package com.drarotro.noteskeeper.data.repository

import android.net.Uri
import androidx.compose.runtime.mutableStateListOf

/**
 * An image on a note: where it is on the device and where it is stored remotely.
 */
data class GalleryImage(val image: Uri, val remoteImagePath: String = "")

/**
 * The images on the note being edited (the code also names it imageStore), and those taken off it
 * since it was opened, whose stored copies go once the note is saved.
 */
class GalleryState {
    val images = mutableStateListOf<GalleryImage>()
    val imagesToBeDeleted = mutableStateListOf<GalleryImage>()

    fun addImage(galleryImage: GalleryImage) {
        images.add(galleryImage)
    }

    fun removeImage(galleryImage: GalleryImage) {
        // remove drops only the first equal entry, and data-class equality compares both the uri
        // and the remote path.
        images.remove(galleryImage)
        imagesToBeDeleted.add(galleryImage)
    }
}
