package com.drarotro.noteskeeper

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Shared steps of the tests: Firebase on a fresh application, a signed-in user, waiting. */
object TestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun initFirebase() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
    }

    /** Signs [email] in through the Auth stand-in, with the Google ID token the One Tap dialog gives. */
    fun signIn(email: String) {
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val token = part(JSONObject().put("alg", "none")) + "." + part(JSONObject().put("sub", email).put("email", email).put("name", email)) + ".sig"
        val task = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        idleUntil { task.isComplete }
        check(task.isSuccessful) { "sign-in failed: ${task.exception}" }
    }

    /** Runs the main looper until [condition] holds (background work such as Room queries included). */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The first value of the flow that matches, collected while the main looper runs. */
    fun <T> Flow<T>.awaitFirst(predicate: (T) -> Boolean): T {
        var result: Result<T>? = null
        val job = CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { first(predicate) } }
        try {
            idleUntil { result != null }
        } finally {
            job.cancel()
        }
        return result!!.getOrThrow()
    }
}
