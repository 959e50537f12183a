/*
 * Holds the state of one label's notes screen and the two stores that its actions choose between.
 */
package app.labels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.notes.editor.NoteEditorViewModel
import app.connectivity.Connectivity
import com.drarotro.noteskeeper.data.repository.FirebaseDB
import com.drarotro.noteskeeper.data.repository.LocalNotesRepository
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.NoteModel
import java.time.LocalDate
import kotlinx.coroutines.Job

/**
 * The view model of the notes of one label (note_by_label_screen): the notes that carry the label,
 * grouped by day, from the signed-in user's store.
 */
class LabelViewModel(
    val connectivity: Connectivity,
    val firebaseDB: FirebaseDB,
    val localNotesRepository: LocalNotesRepository,
) : ViewModel() {
    /**
     * Starts as Idle. LoadLabelsByLabelAction replaces it on each emission, while
     * DeleteLabelAction writes to it only on an Error.
     */
    val requestState = mutableStateOf<RequestState<Map<LocalDate, List<NoteModel>>>>(RequestState.Idle)

    /** The running load of a label's notes. */
    var job: Job? = null

    /**
     * This is a getter, so every read asks again and the chosen store follows the current sign-in.
     */
    val isUserLoggedIn: Boolean
        get() = NoteEditorViewModel.isUserLoggedIn()
}
