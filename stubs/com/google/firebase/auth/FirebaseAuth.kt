// Stand-in for Firebase Auth (com.google.firebase:firebase-auth is not served here): signed out
// until signInWithCredential gets a Google credential whose ID token decodes. The token's payload
// (base64url JSON) gives the user: uid is derived from "sub" (first 28 chars of the base-36
// SHA-256 of "google.com:<sub>", so one Google account always gets the same uid), email from
// "email", displayName from "name", photoUrl from "picture". The signature and expiry are not
// checked (there are no keys offline). The user is kept in the SharedPreferences file
// "firebase_auth_standin" so it survives a restart; signOut clears it.
// The Context comes from FirebaseApp.getInstance(), so FirebaseApp.initializeApp must run first.
package com.google.firebase.auth

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.PerAppInstance
import com.google.firebase.FirebaseException
import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Base64

class FirebaseAuth private constructor(app: FirebaseApp) {
    private val prefs = app.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @Volatile
    private var user: FirebaseUser? = prefs.getString(KEY_UID, null)?.let { uid ->
        FirebaseUser(
            uid,
            prefs.getString(KEY_EMAIL, null),
            prefs.getString(KEY_NAME, null),
            prefs.getString(KEY_PHOTO, null)?.let(Uri::parse),
        )
    }

    val currentUser: FirebaseUser?
        get() = user

    /**
     * Only the ID token is read here, and the provider and access token are ignored; the returned
     * Task is already complete, whereas Firebase Auth sends the credential to its backend and
     * completes later.
     */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val signedIn = try {
            userFromIdToken(credential.idToken)
        } catch (e: Exception) {
            // A plain FirebaseException here; Firebase Auth reports a malformed credential as
            // FirebaseAuthInvalidCredentialsException.
            return Tasks.forException(
                FirebaseException("The supplied auth credential is malformed: ${e.message}", e)
            )
        }
        prefs.edit()
            .putString(KEY_UID, signedIn.uid)
            .putString(KEY_EMAIL, signedIn.email)
            .putString(KEY_NAME, signedIn.displayName)
            .putString(KEY_PHOTO, signedIn.photoUrl?.toString())
            .apply()
        user = signedIn
        return Tasks.forResult(object : AuthResult {
            override val user: FirebaseUser = signedIn
        })
    }

    fun signOut() {
        user = null
        prefs.edit().clear().apply()
    }

    private fun userFromIdToken(idToken: String?): FirebaseUser {
        require(!idToken.isNullOrBlank()) { "no ID token" }
        val parts = idToken.split('.')
        require(parts.size == 3) { "an ID token has 3 dot-separated parts, this one has ${parts.size}" }
        val payload = JSONObject(String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8))
        val sub = payload.optString("sub")
        require(sub.isNotEmpty()) { "the ID token has no \"sub\" claim" }
        val hash = MessageDigest.getInstance("SHA-256").digest("google.com:$sub".toByteArray())
        return FirebaseUser(
            uid = BigInteger(1, hash).toString(36).take(28),
            email = payload.optString("email").ifEmpty { null },
            displayName = payload.optString("name").ifEmpty { null },
            photoUrl = payload.optString("picture").ifEmpty { null }?.let(Uri::parse),
        )
    }

    companion object {
        private const val PREFS_NAME = "firebase_auth_standin"
        private const val KEY_UID = "uid"
        private const val KEY_EMAIL = "email"
        private const val KEY_NAME = "name"
        private const val KEY_PHOTO = "photo"

        private val instances = PerAppInstance { FirebaseAuth(it) }

        @JvmStatic
        fun getInstance(): FirebaseAuth = instances.get()
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
