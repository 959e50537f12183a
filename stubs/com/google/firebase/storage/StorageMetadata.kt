// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the
// content type and custom metadata given with an upload, plus the stored size. The stand-in keeps
// metadata only in the upload's TaskSnapshot; it is not stored with the file.
package com.google.firebase.storage

class StorageMetadata internal constructor(
    val contentType: String?,
    private val custom: Map<String, String>,
    val sizeBytes: Long = 0,
) {
    constructor() : this(null, emptyMap())

    val customMetadataKeys: Set<String>
        get() = custom.keys

    fun getCustomMetadata(key: String): String? = custom[key]

    internal fun withSize(size: Long) = StorageMetadata(contentType, custom, size)

    class Builder {
        var contentType: String? = null
        private val custom = LinkedHashMap<String, String>()

        fun setCustomMetadata(key: String, value: String?): Builder {
            if (value == null) custom.remove(key) else custom[key] = value
            return this
        }

        fun build(): StorageMetadata = StorageMetadata(contentType, LinkedHashMap(custom))
    }
}

/** Builds StorageMetadata with a StorageMetadata.Builder block, as the KTX helper does. */
inline fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata =
    StorageMetadata.Builder().apply(init).build()
