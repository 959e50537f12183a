/*
 * Reloads notes and then labels through the shared NotesViewModel.
 */
package app.account

import app.ui.NotesViewModel

class RefreshCoroutine(private val viewModel: NotesViewModel) {
    suspend operator fun invoke() {
        viewModel.loadNotes()
        viewModel.loadLabels()
    }
}
