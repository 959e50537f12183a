/*
 * Shows a short success toast, then loads notes and labels through the view model, in that order.
 */
package app.account

import android.content.Context
import android.widget.Toast
import app.ui.NotesViewModel

class LoginSuccessCoroutine(
    private val context: Context,
    private val viewModel: NotesViewModel
) {
    suspend operator fun invoke() {
        Toast.makeText(context, "Successfully logged in!", Toast.LENGTH_SHORT).show()
        viewModel.loadNotes()
        viewModel.loadLabels()
    }
}
