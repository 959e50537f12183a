// Stand-in for Firebase Storage (com.google.firebase:firebase-storage is not served here): the
// files (items) that StorageReference.listAll found directly under a path, sorted by name.
package com.google.firebase.storage

/**
 * Holds only items, where Firebase's ListResult also gives prefixes and a page token.
 */
class ListResult internal constructor(val items: List<StorageReference>)
