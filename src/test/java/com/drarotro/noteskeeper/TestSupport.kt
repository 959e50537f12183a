/*
 * Helpers the Robolectric tests use to start from a fresh app state and to drive asynchronous
 * work. Process-wide singletons survive from one test's application to the next, so resetApp
 * closes and clears them by reflection, reinitializes Firebase and wipes the DataStore. signIn
 * builds a Google ID token from unsigned JSON parts and signs in through FirebaseAuth. idleUntil
 * and awaitFirst pump the main looper in a loop, because Room and Firebase results are posted
 * there and would otherwise never run.
 */
package com.drarotro.noteskeeper

import android.content.Context
import android.os.Looper
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.preferences.UserPreferences.Companion.dataStore
import com.drarotro.noteskeeper.admob.AdManager
import com.drarotro.noteskeeper.data.database.LocalNotesDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Shared steps of the tests: a fresh application, a signed-in user, a returning user's ads, waiting. */
object TestSupport {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun initFirebase() {
        // Clearing every FirebaseApp first lets initializeApp create the default app again without
        // a duplicate-name error.
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(context)
    }

    /**
     * Drops the process singletons that outlive a test's application (the Room instance, AdManager,
     * the default FirebaseApp) and clears the theme flag (one DataStore for the whole process).
     */
    fun resetApp() {
        // Closing first releases the SQLite connection before the reference is dropped.
        LocalNotesDatabase.instance?.close()
        // The setter is private, so reflection writes the static backing field directly; the next
        // getInstance then builds a new database.
        LocalNotesDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        dropAdManager()
        initFirebase()
        // The DataStore lives for the whole process, so its contents are cleared rather than
        // recreated.
        runBlocking { context.dataStore.edit { it.clear() } }
    }

    /**
     * Setting AdManager's static INSTANCE field to null makes the next getInstance create a new
     * manager.
     */
    fun dropAdManager() = AdManager::class.java.getDeclaredField("INSTANCE").run { isAccessible = true; set(null, null) }

    /** A returning user at the start of the session after [lastSession], AdManager started again as MyApplication starts it. */
    fun startReturningUserAds(lastSession: Int = 0): AdManager {
        // commit writes synchronously, so the values are stored before AdManager reads them. With
        // lastSession 0, the user counts as returning at the start of session 1.
        context.getSharedPreferences(AdManager.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean("migrated_to_v61", true).putBoolean(AdManager.KEY_IS_NEW_USER, false)
            .putInt(AdManager.KEY_SESSION_COUNT, lastSession).commit()
        // Dropping the old manager only after the write makes the new instance read the values
        // just stored.
        dropAdManager()
        return AdManager.getInstance(context).also { it.initialize(context) }
    }

    /** Signs [email] in through the Auth stand-in, with the Google ID token the One Tap dialog gives; returns the uid. */
    fun signIn(email: String, name: String = email): String {
        // Base64url without padding or line breaks, the encoding JWT segments use.
        fun part(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        // Header, payload and signature are joined with dots in the JWT shape; the header's alg is
        // none.
        val token = part(JSONObject().put("alg", "none")) + "." + part(JSONObject().put("sub", email).put("email", email).put("name", name)) + ".sig"
        val task = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(token, null))
        // The task completes through main-looper callbacks, so the looper is pumped until it is
        // done.
        idleUntil { task.isComplete }
        check(task.isSuccessful) { "sign-in failed: ${task.exception}" }
        // One more idle lets auth-state listeners run before the uid is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return task.result.user!!.uid
    }

    /** Runs the main looper until [condition] holds (background work such as Room queries included). */
    fun idleUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        // A wall-clock deadline; when it passes, check throws IllegalStateException naming the
        // timeout.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            // Runs queued main-thread work, and the short sleep gives background threads, such as
            // Room's executor, time to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** The first value of the flow that matches, collected while the main looper runs. */
    fun <T> Flow<T>.awaitFirst(predicate: (T) -> Boolean): T {
        var result: Result<T>? = null
        // Unconfined starts collecting at once on the calling thread, and first stops the upstream
        // as soon as a value matches.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { result = runCatching { first(predicate) } }
        try {
            idleUntil { result != null }
        } finally {
            // Cancelled in finally, so a timeout does not leave the collector running.
            job.cancel()
        }
        // getOrThrow rethrows the flow's failure, for example NoSuchElementException when the flow
        // ends without a match.
        return result!!.getOrThrow()
    }
}
