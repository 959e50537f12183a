package app.account

import A3.NotesViewModel
import M5.syncNotes
import android.content.Context
import androidx.datastore.preferences.protobuf.T_2
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncNotesCoroutine(
    private val context: Context,
    private val preferences: PreferenceManager,
    private val navigation: NotesViewModel
) {

    /**
     * Any exception from creating the repositories, configuring Firebase or syncing is caught and
     * only logged, so the finish step below always runs, whether or not syncing succeeded.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Create a local and firebase repository
            val localRepository = LocalNotesRepository(context)
            val firebaseRepository = FirebaseDB(context)

            // Sync the firebase and local repos
            firebaseRepository.configureFirebase()
            syncNotes(localRepository, firebaseRepository, preferences)

        } catch (e: Exception) {
            T_2.w("Error syncing notes: ", e.message, "HomeRoute")
        }

        // Continue on the main thread once syncing is done
        withContext(Dispatchers.Main) {
            // This runs outside the try block, so an exception thrown here is not caught by the
            // handler above.
            OnSyncFinishedCoroutine(context, navigation)(this)
        }
    }
}
