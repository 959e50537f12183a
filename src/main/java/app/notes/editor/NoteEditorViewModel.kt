package app.notes.editor

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.label.screens.StateCollector
import com.drarotro.noteskeeper.data.database.ImageToDeleteDao
import com.drarotro.noteskeeper.data.database.ImageToUploadDao
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.GalleryState
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.drarotro.noteskeeper.model.firebase.Label
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The note editor's view model (the code also names it NoteViewModel and EditorViewModel): the
 * note opened through write_screen?noteId=, its images, and the labels to pick from.
 */
class NoteEditorViewModel(
    private val savedStateHandle: SavedStateHandle,
    val imageToUploadDao: ImageToUploadDao,
    val imageToDeleteDao: ImageToDeleteDao,
    val firebaseDB: FirebaseDB,
    val localNotesRepository: LocalNotesRepository,
    val preferenceManager: PreferenceManager,
) : ViewModel() {

    @get:JvmName("uiStateValue")
    @set:JvmName("uiStateValue")
    var uiState by mutableStateOf(UiState(noteId = savedStateHandle.get<String>("noteId")))

    fun getUiState(): UiState = uiState

    fun setUiState(state: UiState) {
        uiState = state
    }

    val galleryState = GalleryState()

    /** The same images under the name the image picker uses. */
    val imageStore: GalleryState get() = galleryState

    /** The labels to pick from, or the error of the last label insert. */
    @JvmField
    val saveState = mutableStateOf<RequestState<List<Label>>>(RequestState.Idle)

    val requestState: State<RequestState<List<Label>>> get() = saveState

    private var loadJob: Job? = null

    fun setLabels(labels: List<Label>) {
        uiState = uiState.copy(labels = labels)
    }

    /** Loads the opened note (when there is one) and the labels, from the signed-in user's store. */
    fun loadNote() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (uiState.noteId != null) {
                launch { LoadSelectedNoteCoroutine(this@NoteEditorViewModel).run() }
            }
            val labels = if (isUserLoggedIn()) firebaseDB.getAllLabels() else localNotesRepository.getAllLabels()
            labels.collect(StateCollector(this@NoteEditorViewModel, 1))
        }
    }

    companion object {
        fun isUserLoggedIn(): Boolean = try {
            Firebase.auth.currentUser != null
        } catch (e: Exception) {
            false
        }
    }
}
