/*
 * Holds the editor's state across recompositions: the note being edited as a snapshot-backed
 * UiState, the images shown on it, the label list and the last note-load error. loadNote starts
 * collecting the note once and the labels on every call. After a successful save, uploadNewImages
 * sends new images to Firebase Storage and addImagesToDelete queues removed ones in the local
 * database. isUserLoggedIn decides everywhere whether Firebase or the device repository is used.
 */
package app.notes.editor

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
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
import com.drarotro.noteskeeper.data.database.entity.ImageToDelete
import com.drarotro.noteskeeper.data.database.entity.ImageToUpload
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.Dispatchers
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

    /**
     * The getter and setter get their own JVM names so they do not clash with the explicit
     * getUiState and setUiState functions below. The initial noteId comes from the saved "noteId"
     * argument and is null for a new note.
     */
    @get:JvmName("uiStateValue")
    @set:JvmName("uiStateValue")
    // Every write counts as a change: the links are added and removed in place (NoteEditHandler 7
    // and 8), so the new state equals the old one.
    var uiState by mutableStateOf(UiState(noteId = savedStateHandle.get<String>("noteId")), referentialEqualityPolicy())

    fun getUiState(): UiState = uiState

    fun setUiState(state: UiState) {
        uiState = state
    }

    /**
     * Created once per view model, so picked images survive as long as the view model does.
     */
    val galleryState = GalleryState()

    /** The same images under the name the image picker uses. */
    val imageStore: GalleryState get() = galleryState

    /** The labels to pick from, or the error of the last label insert. */
    @JvmField
    val labelsState = mutableStateOf<RequestState<List<Label>>>(RequestState.Idle)

    /**
     * A read-only view of labelsState for callers that only observe it.
     */
    val requestState: State<RequestState<List<Label>>> get() = labelsState

    /** The error of the last load of the note ("Note is already deleted."), or null. */
    val noteError = mutableStateOf<String?>(null)

    private var noteJob: Job? = null
    private var labelsJob: Job? = null

    fun setLabels(labels: List<Label>) {
        uiState = uiState.copy(labels = labels)
    }

    /**
     * Loads the opened note (when there is one) and the labels, from the signed-in user's store.
     * The note is collected from the first call on, so a later call (after a label is added)
     * reloads only the labels and keeps the unsaved edits.
     */
    fun loadNote() {
        if (uiState.noteId != null && noteJob == null) {
            noteJob = viewModelScope.launch { LoadSelectedNoteCoroutine(this@NoteEditorViewModel).run() }
        }
        // The previous label collection is cancelled first, so two collectors never write the
        // label state at once.
        labelsJob?.cancel()
        labelsJob = viewModelScope.launch {
            // The source is chosen on each call, so signing in or out between calls changes where
            // the labels come from.
            val labels = if (isUserLoggedIn()) firebaseDB.getAllLabels() else localNotesRepository.getAllLabels()
            labels.collect(StateCollector(this@NoteEditorViewModel, 1))
        }
    }

    /**
     * Uploads the images put on the note since it was opened. An upload that reports its session
     * is queued in ImageToUploadDao with it, so that PendingImageSyncTask can resume it (and then
     * drops it from the queue).
     */
    fun uploadNewImages() {
        // Remote paths already stored on the note. orEmpty makes a new note count as having none,
        // so every gallery image is uploaded.
        val stored = uiState.selectedNote?.images.orEmpty()
        val storage = FirebaseStorage.getInstance().reference
        // Only images whose remote path is not already on the stored note are uploaded, each to
        // its own path under the Storage root.
        galleryState.images.filter { it.remoteImagePath !in stored }.forEach { image ->
            storage.child(image.remoteImagePath).putFile(image.image).addOnProgressListener { snapshot ->
                val sessionUri = snapshot.uploadSessionUri
                // The session URI can be null before the upload session starts; only reports that
                // carry one are queued.
                if (sessionUri != null) {
                    // The DAO insert runs on the IO dispatcher in viewModelScope, so it is
                    // cancelled if the view model is cleared first.
                    viewModelScope.launch(Dispatchers.IO) {
                        imageToUploadDao.addImageToUpload(
                            ImageToUpload(remoteImagePath = image.remoteImagePath, imageUri = image.image.toString(), sessionUri = sessionUri.toString())
                        )
                    }
                }
            }
        }
    }

    /** Queues stored images for deletion; PendingImageSyncTask deletes them from Storage. */
    fun addImagesToDelete(remoteImagePaths: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // Blank paths are skipped: for ["a.jpg", " "] only one row is queued.
            remoteImagePaths.filter { it.isNotBlank() }.forEach {
                imageToDeleteDao.addImageToDelete(ImageToDelete(remoteImagePath = it))
            }
        }
    }

    companion object {
        /**
         * Any exception while reading the current user counts as signed out, so callers fall back
         * to the device repository instead of failing.
         */
        fun isUserLoggedIn(): Boolean = try {
            Firebase.auth.currentUser != null
        } catch (e: Exception) {
            false
        }
    }
}
