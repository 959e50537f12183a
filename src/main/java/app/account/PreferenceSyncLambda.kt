/*
 * Starts a note sync once, when the user is authenticated, has a user id and the login prompt is
 * still shown. Clearing the shared prompt flag first makes later run calls do nothing until
 * something sets it again.
 */
package app.account

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.NotesViewModel
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreferenceSyncLambda(
    private val userId: String?,
    private val coroutineScope: CoroutineScope,
    private val authenticatedState: State<Boolean>,
    private val showLoginPrompt: MutableState<Boolean>,
    private val application: Context,
    private val sharedPreferences: PreferenceManager,
    private val viewModel: NotesViewModel
) {
    suspend fun run() {
        if (authenticatedState.value) {
            if (userId != null) {
                if (showLoginPrompt.value) {
                    showLoginPrompt.value = false
                    // run returns at once, while the sync goes on in coroutineScope on the IO
                    // dispatcher.
                    coroutineScope.launch(Dispatchers.IO) {
                        SyncNotesCoroutine(application, sharedPreferences, viewModel)(this)
                    }
                }
            }
        }
    }
}
