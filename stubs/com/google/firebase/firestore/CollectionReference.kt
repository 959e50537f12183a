// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): a
// collection, which is also the Query of all its documents.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path) {

    val id: String
        get() = collectionPath.substringAfterLast('/')

    val path: String
        get() = collectionPath

    /** A reference to a new document with a random 20-character id. */
    fun document(): DocumentReference =
        document(String(CharArray(20) { ID_CHARS[random.nextInt(ID_CHARS.length)] }))

    fun document(documentPath: String): DocumentReference {
        val id = documentPath.trim('/')
        require(id.isNotEmpty() && id.split('/').size % 2 == 1) { "Invalid document id: $documentPath" }
        return DocumentReference(firestore, "$collectionPath/$id")
    }

    /** Stores data under a new random id; the Task gives the new document's reference. */
    fun add(data: Any): Task<DocumentReference> {
        val ref = document()
        val write = ref.set(data)
        return if (write.isSuccessful) Tasks.forResult(ref) else Tasks.forException(write.exception!!)
    }

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom()
    }
}
