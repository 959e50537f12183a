/*
 * Shows a card dialog that asks a guest to sign in with Google, or shows nothing when showPrompt
 * is false. It keeps no state of its own: the caller supplies both visibility and the loading
 * flag, and the two buttons report back only through onDismiss and onLoginClicked.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * The guest's login prompt (ComposeHelpers.LoginPrompt in compiled form): a dialog that offers
 * Google sign-in, with a spinner on the login button while the sign-in runs.
 */
@Composable
fun LoginPromptDialog(showPrompt: Boolean, isLoading: Boolean, onDismiss: () -> Unit, onLoginClicked: () -> Unit) {
    // Returning early keeps the Dialog out of composition, and that is what removes it from the
    // screen; the caller hides it by setting showPrompt to false.
    if (!showPrompt) return
    // A back press and a tap outside both call onDismiss. The platform default width is turned
    // off, so the card's own 24 dp padding sets its margin from the screen edges.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true, usePlatformDefaultWidth = false)) {
        Card(modifier = Modifier.padding(24.dp).fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
            Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Keep your notes safe", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text("Log in with Google to back up your notes and use them on every device.", style = MaterialTheme.typography.bodyMedium)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text("Dismiss") }
                    // The button is disabled while loading, so further taps do not reach
                    // onLoginClicked. Its label is replaced by an 18 dp spinner that fits the
                    // button.
                    Button(onClick = onLoginClicked, enabled = !isLoading) {
                        if (isLoading) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text("Login")
                    }
                }
            }
        }
    }
}
