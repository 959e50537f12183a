// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): writes
// gathered and applied together by commit(); if one update finds no document, none is applied.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class WriteBatch internal constructor(private val firestore: FirebaseFirestore) {
    private val writes = mutableListOf<FirebaseFirestore.Write>()
    private var committed = false

    fun set(documentRef: DocumentReference, data: Any): WriteBatch =
        add(FirebaseFirestore.Write.Set(documentRef.path, Values.toFields(data)))

    fun update(documentRef: DocumentReference, field: String, value: Any?): WriteBatch =
        add(FirebaseFirestore.Write.Update(documentRef.path, field, Values.normalize(value)))

    fun delete(documentRef: DocumentReference): WriteBatch =
        add(FirebaseFirestore.Write.Delete(documentRef.path))

    fun commit(): Task<Void> {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        committed = true
        return firestore.commit(writes.toList())
    }

    private fun add(write: FirebaseFirestore.Write): WriteBatch {
        check(!committed) { "A write batch can no longer be used after commit() has been called." }
        writes += write
        return this
    }
}
