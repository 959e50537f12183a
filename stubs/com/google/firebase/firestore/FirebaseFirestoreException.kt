// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore is not served here): the
// error a failed Firestore Task or snapshot listener reports.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { NOT_FOUND, INVALID_ARGUMENT }
}
