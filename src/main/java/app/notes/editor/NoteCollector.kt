package app.notes.editor

import android.util.Log
import app.media.downloadImages
import app.media.parseNoteColor
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.MoodModel
import com.drarotro.noteskeeper.model.firebase.NoteModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a [NoteModel] from a Flow and populates the ViewModel UI state.
 */
class NoteCollector(private val viewModel: NoteEditorViewModel) : FlowCollector<Any?> {

    /**
     * Success fills the UI state and Error is kept for the screen; other states leave the UI
     * unchanged. A value that is not a RequestState throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val requestState = value as RequestState<*>
        if (requestState is RequestState.Success) {
            // Each field below is written through a fresh copy of the current state, so every step
            // keeps the changes made by the previous ones. The data must be a NoteModel or the
            // cast throws.
            val noteData = requestState.data as NoteModel

            // Set selectedNote
            viewModel.setUiState(viewModel.getUiState().copy(selectedNote = noteData))

            // Set title
            viewModel.setUiState(viewModel.getUiState().copy(title = noteData.title))

            // Set subtitle
            viewModel.setUiState(viewModel.getUiState().copy(subtitle = noteData.subtitle))

            // Set description
            viewModel.setUiState(viewModel.getUiState().copy(description = noteData.description))

            // Set mood
            val mood = MoodModel.fromName(noteData.mood)
            viewModel.setUiState(viewModel.getUiState().copy(mood = mood))

            // Set color
            val color = parseNoteColor(noteData.color)
            viewModel.setUiState(viewModel.getUiState().copy(color = color))

            // Set labels
            viewModel.setLabels(noteData.labels)

            // Set URLs
            viewModel.setUiState(viewModel.getUiState().copy(
                urls = noteData.urls.toMutableList()
            ))

            // Download images if user is logged in
            if (NoteEditorViewModel.isUserLoggedIn()) {
                // Images are only downloaded for a signed-in user; notes opened without sign-in
                // skip this step.
                downloadImages(
                    noteData.images,
                    NoteEditHandler(viewModel, 0),
                    { Log.w("NoteCollector", "Image download failed", it) },
                    {}
                )
            }
        } else if (requestState is RequestState.Error) {
            // The note could not be loaded (it was deleted): the screen shows why.
            ReportErrorCoroutine({ viewModel.noteError.value = it }, requestState).run()
        }
    }
}
