// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the
// content type given with an upload. The stand-in stores files by path only, so it is not kept.
package com.google.firebase.storage

/**
 * Holds only contentType, where Firebase's StorageMetadata also carries the name, size and custom
 * metadata.
 */
class StorageMetadata internal constructor(val contentType: String?) {
    class Builder {
        var contentType: String? = null

        fun build(): StorageMetadata = StorageMetadata(contentType)
    }
}

/** Builds StorageMetadata with a StorageMetadata.Builder block, as the KTX helper does. */
inline fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata =
    StorageMetadata.Builder().apply(init).build()
