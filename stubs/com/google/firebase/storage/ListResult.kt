// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): what
// StorageReference.listAll found directly under a path: files (items) and folders (prefixes),
// each sorted by name.
package com.google.firebase.storage

class ListResult internal constructor(
    val items: List<StorageReference>,
    val prefixes: List<StorageReference>,
) {
    /** Always null: listAll returns everything in one page. */
    val pageToken: String?
        get() = null
}
