package app.account

import android.content.Context
import com.drarotro.noteskeeper.admob.AdManager
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.NoteModel
import androidx.compose.runtime.MutableState
import app.ui.NotesViewModel
import java.time.LocalDate

/**
 * Reports the total note count for the returning-user check and reloads the notes
 * once loading has finished if a reload is pending.
 */
class ReturningUserCoroutine(
    private val context: Context,
    private val viewModel: NotesViewModel,
    private val notesState: MutableState<RequestState<Map<LocalDate, List<NoteModel>>>>,
    private val reloadPending: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        val currentNotesState = notesState.value
        // The count is reported only for loaded data, summing the notes of every date. For
        // example, groups of 2 and 3 notes report 5.
        if (currentNotesState is RequestState.Success) {
            val totalNotes = currentNotesState.data.values.sumOf { it.size }
            AdManager.getInstance(context)
                .checkReturningUser(totalNotes)
        }

        // The pending reload waits until no load is in progress, and the flag is cleared after
        // loading so it fires once.
        if (notesState.value !is RequestState.Loading && reloadPending.value) {
            viewModel.loadNotes()
            reloadPending.value = false
        }
    }
}
