/*
 * Holds the Compose states the sign-in screens observe, and the calls that move them. The One Tap
 * helpers drive the loading flag and pass the token on to the Firebase sign-in. signIn then checks
 * the Firebase user and marks the state authenticated. Failures reach the screen through onError,
 * which replaces any success message with the error.
 */
package app.sequence

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.EnableStateAction
import app.account.GoogleSignInHandler
import app.account.OneTapDismissHandler
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import kotlinx.coroutines.launch
import onetap.OneTapState

/**
 * The Google sign-in flow's state: loading while the One Tap dialog and the sign-in run,
 * authenticated once the app-level sign-in has finished, and the messages the screens show.
 */
class SignInViewModel : ViewModel() {
    val loadingState: MutableState<Boolean> = mutableStateOf(false)
    val authenticatedState: MutableState<Boolean> = mutableStateOf(false)
    val errorMessage: MutableState<String?> = mutableStateOf(null)
    val successMessage: MutableState<String?> = mutableStateOf(null)

    /** Flipped on each message, so a repeated message is shown again. */
    val messageTrigger: MutableState<Boolean> = mutableStateOf(false)

    /** The same states under the names the home screen reads. */
    val requestState: State<Boolean> get() = loadingState
    val signInState: State<Boolean> get() = authenticatedState

    /** Shows [error]'s message (the message bar's addError, which the authentication screen calls). */
    fun onError(error: Exception) {
        successMessage.value = null
        // Falls back to the exception's toString when it has no message, so errorMessage is never
        // left null here.
        errorMessage.value = error.message ?: error.toString()
        messageTrigger.value = !messageTrigger.value
    }

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun setState(loading: Boolean) = setLoading(loading)

    /**
     * Finishes the app-level sign-in once the Firebase credential sign-in with [tokenId] is done:
     * the signed-in user must be there.
     */
    fun signIn(tokenId: String, onSuccess: () -> Any?, onFailure: (Exception) -> Unit) {
        // Runs in viewModelScope, so the check and the callbacks run on the main thread, and they
        // are dropped if the ViewModel is cleared first.
        viewModelScope.launch {
            try {
                // A blank token or a missing Firebase user both end in onFailure. This call signs
                // nothing in itself; it only checks the result of the credential sign-in.
                if (tokenId.isBlank() || Firebase.auth.currentUser == null) throw IllegalStateException("Google Account not Found.")
                // Set before onSuccess, so the screen already reads authenticated when the
                // callback runs. An exception thrown by onSuccess also goes to onFailure.
                authenticatedState.value = true
                onSuccess()
            } catch (e: Exception) {
                onFailure(e)
            }
        }
    }

    fun signInWithToken(tokenId: String, onSuccess: () -> Any?, onFailure: (Exception) -> Unit) = signIn(tokenId, onSuccess, onFailure)

    /** Opens the One Tap dialog and shows loading (EnableStateAction). */
    fun startSignIn(state: OneTapState) = EnableStateAction(state, this, 0).invoke()

    /** The token from the One Tap dialog goes through the Firebase credential sign-in (GoogleSignInHandler). */
    fun signInWithGoogle(tokenId: String, context: Context) = GoogleSignInHandler(this, context, 1).invoke(tokenId)

    fun onSignInDismissed(message: String) = OneTapDismissHandler(this, 0).invoke(message)
}
