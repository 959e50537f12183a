// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): one
// document's place in the store. set replaces all fields; delete of a missing document succeeds.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(
    private val firestore: FirebaseFirestore,
    /** The full path, e.g. "notes/abc". */
    val path: String,
) {
    val id: String
        get() = path.substringAfterLast('/')

    /**
     * The Task is already complete when returned, whereas Firestore's completes only once the
     * backend acknowledges the write.
     */
    fun set(data: Any): Task<Void> =
        firestore.commit(listOf(FirebaseFirestore.Write.Set(path, Values.toFields(data))))

    fun delete(): Task<Void> = firestore.commit(listOf(FirebaseFirestore.Write.Delete(path)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.watch({ firestore.document(path).let { it.data to it } }, listener)

    override fun equals(other: Any?) = other is DocumentReference && other.path == path

    override fun hashCode() = path.hashCode()

    override fun toString() = "DocumentReference($path)"
}
