// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): a
// collection, which is also the Query of all its documents.
package com.google.firebase.firestore

import java.security.SecureRandom

/**
 * Only document() is offered here; Firestore's CollectionReference also has add(), getId() and
 * getPath().
 */
class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path) {

    /** A reference to a new document with a random 20-character id. */
    fun document(): DocumentReference =
        document(String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] }))

    fun document(documentPath: String): DocumentReference {
        val id = documentPath.trim('/')
        require(id.isNotEmpty() && id.split('/').size % 2 == 1) { "Invalid document id: $documentPath" }
        return DocumentReference(firestore, "$collectionPath/$id")
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
