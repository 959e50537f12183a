/*
 * Writes the edited note to Firebase or the device and then runs the follow-up image work; for a
 * deleted note, it queues the note's images for removal. Both read the view model's uiState at
 * call time to find the stored note.
 */
package app.notes.editor

import app.actions.SaveSuccessAction
import com.drarotro.noteskeeper.data.repository.RequestState
import com.drarotro.noteskeeper.model.firebase.NoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the note built by NoteSaveAction: an opened note is updated under its id (keeping its
 * date unless another was picked), a new one is inserted with the picked date, if any. Signed-in
 * users write to Firebase, others to the device. Once stored, the new images are uploaded and the
 * ones taken off are queued for deletion; then [onSuccess] hears whether the note is new, or
 * [onError] gets the error's message, on the main thread.
 */
suspend fun SaveOrUpdateNote(
    viewModel: NoteEditorViewModel,
    model: NoteModel,
    onError: (String) -> Unit,
    onSuccess: SaveSuccessAction,
) {
    val state = viewModel.uiState
    val stored = state.selectedNote
    if (stored != null) {
        model.id = stored.id
        model.owner_id = stored.owner_id
        // A picked date wins over the stored one. With a stored date of 1000 and createdAt null,
        // the note keeps 1000; with createdAt 2000, it gets 2000.
        model.date = state.createdAt ?: stored.date
    } else {
        // For a new note with no picked date, model keeps whatever date it was built with.
        state.createdAt?.let { model.date = it }
    }
    // Signed-in users never reach the local repository; the stored note only chooses between
    // update and insert.
    val result = when {
        NoteEditorViewModel.isUserLoggedIn() && stored != null -> viewModel.firebaseDB.updateNote(model)
        NoteEditorViewModel.isUserLoggedIn() -> viewModel.firebaseDB.insertNote(model)
        stored != null -> viewModel.localNotesRepository.updateNote(model)
        else -> viewModel.localNotesRepository.insertNote(model)
    }
    // Only Success and Error have effects; any other state returns without calling either
    // callback. A null error message reaches onError as the text "null".
    when (result) {
        is RequestState.Success -> {
            viewModel.uploadNewImages()
            viewModel.addImagesToDelete(viewModel.galleryState.imagesToBeDeleted.map { it.remoteImagePath })
            // BooleanCallback index 1 reports a new note, index 0 an update.
            withContext(Dispatchers.Main) { BooleanCallback(onSuccess, if (stored == null) 1 else 0).invoke() }
        }
        is RequestState.Error -> withContext(Dispatchers.Main) { onError(result.error.message.toString()) }
        else -> Unit
    }
}

/**
 * After the note is deleted: its stored images are queued for deletion, then [onSuccess] runs
 * (the "Deleted" toast and the way back).
 */
class NoteImagesSync(private val viewModel: NoteEditorViewModel, private val onSuccess: () -> Any) {
    operator fun invoke() {
        // With no stored note, only onSuccess runs. The queued paths are the note's stored images,
        // not images added in this session.
        viewModel.uiState.selectedNote?.let { viewModel.addImagesToDelete(it.images) }
        onSuccess()
    }
}
