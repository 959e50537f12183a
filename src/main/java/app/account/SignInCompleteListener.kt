/*
 * Reacts to a finished sign-in task. On success it calls the view model's signIn with the token, a
 * save action and a second handler. On failure it clears the loading flag and shows the error in a
 * toast.
 */
package app.account

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavHostController
import app.notes.editor.NoteSaveAction
import app.sequence.SignInViewModel
import com.drarotro.noteskeeper.data.shared_preferences.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import kotlinx.coroutines.CoroutineScope

class SignInCompleteListener(
    val loginHandler: SignInViewModel,
    val idToken: String,
    val scope: CoroutineScope,
    val context: Context,
    val preferences: PreferenceManager,
    val navigator: NavHostController?
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            loginHandler.signIn(
                idToken,
                NoteSaveAction(loginHandler, scope, context, preferences, navigator),
                GoogleSignInHandler(loginHandler, context, 2)
            )
        } else {
            loginHandler.setLoading(false)
            // A failed task with no exception clears loading but shows no toast, and a null
            // message falls back to a generic text.
            task.getException()?.let { error ->
                val message = error.message ?: "Sign in failed"
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
