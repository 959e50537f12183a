/*
 * Asks the user to rate the app, with its buttons wired to two remembered action objects:
 * TaskRunner for rating and ActionRunnable for declining. Dismissing the dialog by a tap outside
 * or a back press takes the same path as Not now.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.ActionRunnable
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager

/**
 * The review prompt shown after the fifth saved note: rating opens the store page
 * (TaskRunner kind 18), declining thanks the user (ActionRunnable kind 7); both then run
 * [onDismiss].
 */
@Composable
fun ReviewDialog(context: Context, preferences: PreferenceManager, onDismiss: () -> Any?) {
    // Both actions are remembered on their inputs, so recompositions reuse the same objects, and a
    // new onDismiss or context rebuilds them.
    val onRate = remember(context, preferences, onDismiss) { TaskRunner(context, preferences, onDismiss, 18) }
    val onLater = remember(context, onDismiss) { ActionRunnable(7, context, onDismiss) }
    AlertDialog(
        onDismissRequest = { onLater() },
        title = { Text("Enjoying Notes Keeper?") },
        text = { Text("A rating on Google Play helps other people find the app.") },
        confirmButton = { TextButton(onClick = { onRate() }) { Text("Rate now") } },
        dismissButton = { TextButton(onClick = { onLater() }) { Text("Not now") } },
    )
}
