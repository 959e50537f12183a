/*
 * Syncs notes between a local repository and Firebase, then calls onSyncDone on the main
 * dispatcher.
 */
package app.account

import android.content.Context
import android.util.Log
import app.media.SyncNotesAction
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotesSyncCoroutine(
    private val context: Context,
    private val preferenceManager: PreferenceManager,
    private val onSyncDone: NavigationAction
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any Exception from building the repositories, configuring Firebase or syncing is logged
        // and dropped, so onSyncDone still runs after a failed sync.
        try {
            val localNotesRepository = LocalNotesRepository(context)
            val firebaseDB = FirebaseDB(context)
            firebaseDB.configureFirebase()
            SyncNotesAction(localNotesRepository, preferenceManager, firebaseDB).sync()
        } catch (e: Exception) {
            Log.w("AuthRoute", "Error syncing notes: ${e.message}")
        }
        // Switches to the main dispatcher only for the callback and suspends until it finishes;
        // the sync runs in the caller's context.
        withContext(Dispatchers.Main, CallbackInvokeSuspendLambda(onSyncDone))
    }
}
