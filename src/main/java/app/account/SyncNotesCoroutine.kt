/*
 * Synchronises notes between a local repository and a Firebase-backed one, then continues with the
 * post-login step. Both repositories are built fresh on each call, and Firebase is configured
 * before SyncNotesAction runs. Any exception from setup or sync is logged as a warning instead of
 * propagating.
 */
package app.account

import app.ui.NotesViewModel
import app.media.SyncNotesAction
import android.content.Context
import android.util.Log
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncNotesCoroutine(
    private val context: Context,
    private val preferences: PreferenceManager,
    private val viewModel: NotesViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Create a local and firebase repository
            val localRepository = LocalNotesRepository(context)
            val firebaseRepository = FirebaseDB(context)

            // Sync the firebase and local repos
            firebaseRepository.configureFirebase()
            SyncNotesAction(localRepository, preferences, firebaseRepository).sync()

        } catch (e: Exception) {
            Log.w("HomeRoute", "Error syncing notes: " + e.message)
        }

        // Continue on the main thread once syncing is done
        withContext(Dispatchers.Main) {
            // This runs even when the sync threw, so login always completes on Dispatchers.Main
            // whether or not the sync succeeded.
            LoginSuccessCoroutine(context, viewModel)()
        }
    }
}
