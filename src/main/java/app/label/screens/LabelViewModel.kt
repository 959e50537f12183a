/*
 * Holds the observable label-loading state and starts loading as soon as the view model is
 * created. Loading runs in viewModelScope through CollectLabelsAction, which receives this view
 * model. The running job is kept so that refresh can cancel it before starting a new load. Whether
 * Firebase is in use is exposed through the companion's isFirebase, which reports whether a user
 * is signed in.
 */
package app.label.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LabelViewModel(
    preferenceManager: PreferenceManager,
    val firebaseDB: FirebaseDB,
    val localNotesRepository: LocalNotesRepository
): ViewModel() {
    @JvmField
    val requestState = mutableStateOf<RequestState<List<Label>>>(RequestState.Idle)
    private var loadJob: Job? = null

    init {
        startInitialLoad()
    }

    /**
     * Any exception while reading the current Firebase user is treated as not signed in.
     */
    private val userLoggedIn: Boolean
        get() = try {
            Firebase.auth.currentUser != null
        } catch (e: Exception) {
            false
        }

    fun startInitialLoad() {
        loadJob = viewModelScope.launch {
            CollectLabelsAction(
                viewModel = this@LabelViewModel
            )()
        }
    }

    /** Restarts the load, from the store of whoever is signed in now. */
    fun refresh() {
        loadJob?.cancel()
        startInitialLoad()
    }

    companion object {
        fun isFirebase(viewModel: LabelViewModel): Boolean = viewModel.userLoggedIn
    }
}
