/*
 * Builds a local notes repository and a configured remote database from the stored context, runs
 * one sync with the preferences, and then hands navigation to a main-thread coroutine.
 */
package app.account

import android.content.Context
import android.util.Log
import androidx.navigation.NavHostController
import app.media.SyncNotesAction
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Syncs notes before logging out and then, given a navigator, navigates home, whether or not the
 * sync worked.
 */
class LogoutCoroutine(
    val context: Context,
    val preferences: PreferenceManager,
    val navigator: NavHostController?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val ctx = this.context

        try {
            val notesRepo = LocalNotesRepository(ctx)
            val firebaseDB = FirebaseDB(ctx)
            firebaseDB.configureFirebase()
            SyncNotesAction(notesRepo, this.preferences, firebaseDB).sync()
        } catch (error: Exception) {
            Log.w("LogoutRoute", "Error syncing notes: " + error.message)
        }

        // Navigation runs on Dispatchers.Main, and a null navigator skips it.
        this.navigator?.let { withContext(Dispatchers.Main, NavigateHomeCoroutine(it)) }
    }
}
