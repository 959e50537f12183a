// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): a credential
// handed to FirebaseAuth.signInWithCredential. Only GoogleAuthProvider makes them.
package com.google.firebase.auth

/**
 * Has no getSignInMethod, unlike Firebase's AuthCredential.
 */
open class AuthCredential internal constructor(
    /** The provider id, "google.com" for Google credentials. */
    val provider: String,
    internal val idToken: String?,
    internal val accessToken: String?,
)
