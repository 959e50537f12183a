// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): the result of
// a successful FirebaseAuth.signInWithCredential.
package com.google.firebase.auth

/**
 * Only user is given, unlike Firebase's AuthResult, which also has additionalUserInfo and
 * credential.
 */
interface AuthResult {
    val user: FirebaseUser?
}
