/*
 * Immutable holder for a URL's preview title, description and optional image URL.
 */
package com.drarotro.noteskeeper.model.firebase

import androidx.annotation.Keep

@Keep
data class UrlMetadata(val url: String, val title: String = "", val description: String = "", val imageUrl: String? = null) {
}
