// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): the
// documents a Query matched at one moment, in the query's order.
package com.google.firebase.firestore

/**
 * No isEmpty, size or documentChanges here, unlike Firestore's QuerySnapshot.
 */
class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) {
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz)!! }

    override fun toString() = "QuerySnapshot(${documents.map { it.id }})"
}
