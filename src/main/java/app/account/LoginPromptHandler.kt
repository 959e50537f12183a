package app.account

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.state.BooleanState
import app.state.ValueState
import app.sync.DescriptorBuilder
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
    private val userState: ValueState<Boolean>,
    private val promptFlag: BooleanState,
    private val context: Context,
    private val onLoggedIn: NavigationAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        // Acts only when the user is logged in and an email is present; otherwise nothing changes.
        if (userState.value && email != null) {
            // The prompt flag is cleared and persisted before the sync starts, so the prompt is
            // not shown again while syncing.
            promptFlag.value = false
            preferences.setLoginPromptShown(true)

            scope.launch(Dispatchers.IO) {
                try {
                    val localRepo = LocalNotesRepository(context)
                    val firebaseDB = FirebaseDB(context)
                    firebaseDB.configureFirebase()
                    DescriptorBuilder.syncNotes(localRepo, firebaseDB, preferences)
                } catch (e: Exception) {
                    Log.w("WriteRoute", "Error syncing notes: ${e.message}")
                }
                // Toast and navigation must run on the main thread, after the sync attempt
                // finishes.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "Successfully logged in!", Toast.LENGTH_SHORT).show()
                    onLoggedIn()
                }
            }
        }
    }
}
