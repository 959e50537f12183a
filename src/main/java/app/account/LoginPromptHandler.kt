/*
 * Signs the user in after the login prompt and syncs their notes. It runs as a suspend effect and
 * does nothing unless the user state is true and an email is present. In that case it closes the
 * prompt and records in preferences that it was shown. It then launches a background job that
 * syncs local notes with Firebase. Once the sync ends, it shows a toast and calls onLoggedIn on
 * the main thread.
 */
package app.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.media.SyncNotesAction
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginPromptHandler(
    private val email: String?,
    private val preferences: PreferenceManager,
    private val scope: CoroutineScope,
    private val userState: State<Boolean>,
    private val promptFlag: MutableState<Boolean>,
    private val context: Context,
    private val onLoggedIn: NavigationAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        if (userState.value && email != null) {
            promptFlag.value = false
            preferences.setLoginPromptShown(true)

            // The job is launched in the injected scope rather than effectScope, so cancelling the
            // effect does not cancel the sync.
            scope.launch(Dispatchers.IO) {
                try {
                    val localRepo = LocalNotesRepository(context)
                    val firebaseDB = FirebaseDB(context)
                    firebaseDB.configureFirebase()
                    SyncNotesAction(localRepo, preferences, firebaseDB).sync()
                } catch (e: Exception) {
                    Log.w("WriteRoute", "Error syncing notes: ${e.message}")
                }
                // Toast and the navigation callback must run on the main thread, hence the switch
                // back from IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Successfully logged in!", Toast.LENGTH_SHORT).show()
                    onLoggedIn()
                }
            }
        }
    }
}
