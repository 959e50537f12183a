// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the signed-in
// user, made by FirebaseAuth from the claims of a Google ID token.
package com.google.firebase.auth

import android.net.Uri

/**
 * Carries only uid, email, displayName and photoUrl; Firebase's FirebaseUser also has getIdToken,
 * isAnonymous and getProviderData.
 */
class FirebaseUser internal constructor(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val photoUrl: Uri?,
) {
    override fun equals(other: Any?) = other is FirebaseUser && other.uid == uid &&
        other.email == email && other.displayName == displayName && other.photoUrl == photoUrl

    override fun hashCode() = uid.hashCode()

    override fun toString() = "FirebaseUser(uid=$uid, email=$email, displayName=$displayName)"
}
