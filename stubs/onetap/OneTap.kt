// Stand-in for the One Tap sign-in dialog library the app calls (a JitPack library, not served
// here; Google sign-in is a service this project doesn't rebuild). OneTapSignIn shows a plain
// dialog while the state is open: the user types the Google account's email and name, and the
// dialog hands back a Google ID token for that account (header.payload.signature, base64url, the
// payload carrying sub, email, name), which the Firebase Auth stand-in accepts. Cancel reports a
// dismissal.
package onetap

import android.util.Base64
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import org.json.JSONObject

class OneTapState {
    var opened by mutableStateOf(false)
        private set

    /** The code's other name for [opened]. */
    val flag: Boolean get() = opened

    fun setFlag(value: Boolean) {
        opened = value
    }
}

@Composable
fun rememberOneTapState(): OneTapState = remember { OneTapState() }

@Composable
fun OneTapSignIn(
    state: OneTapState,
    clientId: String?,
    onTokenIdReceived: (String) -> Unit,
    onDialogDismissed: (String) -> Unit,
) {
    if (!state.opened) return
    var email by remember { mutableStateOf("") }
    var name by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = {
            state.setFlag(false)
            onDialogDismissed("Dialog dismissed")
        },
        title = { Text("Sign in with Google") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(value = email, onValueChange = { email = it }, label = { Text("Email") }, singleLine = true)
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
            }
        },
        confirmButton = {
            TextButton(
                enabled = email.contains('@'),
                onClick = {
                    state.setFlag(false)
                    onTokenIdReceived(idToken(email.trim(), name.trim().ifEmpty { email.substringBefore('@') }, clientId))
                },
            ) { Text("Continue") }
        },
        dismissButton = {
            TextButton(onClick = {
                state.setFlag(false)
                onDialogDismissed("Sign in canceled")
            }) { Text("Cancel") }
        },
    )
}

/**
 * A Google-issued ID token is RS256-signed and carries iss and exp; this one has alg none, the
 * literal signature "unsigned" and neither claim.
 */
private fun idToken(email: String, name: String, clientId: String?): String {
    fun encode(json: JSONObject) = Base64.encodeToString(json.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    val header = JSONObject().put("alg", "none").put("typ", "JWT")
    // sub is the lowercased email, where Google's sub is a numeric account ID.
    val payload = JSONObject().put("sub", email.lowercase()).put("email", email).put("name", name).put("aud", clientId ?: "")
        .put("iat", System.currentTimeMillis() / 1000)
    return encode(header) + "." + encode(payload) + ".unsigned"
}
