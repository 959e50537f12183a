// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): returned
// by addSnapshotListener; remove() stops further events, including ones already posted.
package com.google.firebase.firestore

fun interface ListenerRegistration {
    fun remove()
}
