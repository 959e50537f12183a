// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): wraps a Google
// ID token (header.payload.signature, base64url) as an AuthCredential. Nothing is checked here;
// FirebaseAuth.signInWithCredential decodes the token.
package com.google.firebase.auth

object GoogleAuthProvider {
    const val PROVIDER_ID = "google.com"

    /**
     * Both tokens may be null here; Firebase's getCredential throws IllegalArgumentException when
     * neither is given.
     */
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential(PROVIDER_ID, idToken, accessToken)
}
