// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): the
// callback of addSnapshotListener, called on the main thread.
package com.google.firebase.firestore

fun interface EventListener<T> {
    /**
     * FirebaseFirestore here only ever calls this with a null error.
     */
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
