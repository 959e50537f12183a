package app.account

import app.ui.NotesViewModel
import androidx.lifecycle.viewModelScope
import com.drarotro.noteskeeper.model.firebase.Label
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.ZonedDateTime

/**
 * Handles user selection events for dates, search queries, or labels.
 *
 * This class implements a generic function handler that processes different types of
 * user selections based on the mode type and delegates appropriate actions to the
 * NotesViewModel for data loading and label management operations.
 *
 * @param viewModel The NotesViewModel receiving the selection
 * @param modeType Integer value determining which type of selection this handler processes
 */
class SelectionHandler(private val viewModel: NotesViewModel, private val modeType: Int) :
    (Any) -> Unit {
    /**
     * The selection is cast unchecked to the type its mode expects, so a mismatched selection
     * throws ClassCastException here rather than being ignored.
     */
    override fun invoke(selection: Any) {
        // Choose type of load from one of the below types
        when (modeType) {
            // Mode 0 loads notes filtered by date and mode 1 by search query; only the argument
            // for that mode is passed.
            0 -> viewModel.loadNotes(
                dateTime = selection as ZonedDateTime
            )

            1 -> viewModel.loadNotes(
                query = selection as String
            )

            // Add Label attached to a note
            else -> viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.insertLabel(
                    label = selection as Label
                )
            }
        }
    }
}
