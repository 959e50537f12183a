package app.account

import android.content.Context
import android.widget.Toast
import app.sequence.SignInViewModel
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider

/**
 * Handler class for Google Sign-In results.
 *
 * Depending on the mode it either signs in to Firebase with the received token ID or
 * reports a sign-in error to the user.
 *
 * @param signInViewModel The SignInViewModel instance for state management
 * @param context Context for UI feedback
 */
class GoogleSignInHandler(
    private val signInViewModel: SignInViewModel,
    private val context: Context,
    private val mode: Int
) : (Any) -> Unit {

    /**
     * Processes the result from Google Sign-In authentication request.
     *
     * In mode 1 or 3, this is the success callback receiving the token ID; in every
     * other mode it receives the error.
     */
    override fun invoke(result: Any) {
        // Modes 1 and 3 receive a token ID and pick the completion mode, 1 giving 0 and 3 giving
        // 1. Any other mode casts the result to Exception.
        when (mode) {
            1, 3 -> handleTokenId(result as String, if (mode == 1) 0 else 1)
            else -> handleError(result as Exception)
        }
    }

    private fun handleError(error: Exception) {
        // Loading is cleared before the message so the spinner stops even if the toast fails to
        // show.
        signInViewModel.setLoading(false)
        Toast.makeText(
            context,
            error.message ?: error.toString(),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun handleTokenId(tokenId: String, completeMode: Int) {
        // Only an ID token is supplied; the access token is null.
        val credential = GoogleAuthProvider.getCredential(tokenId, null)
        FirebaseAuth.getInstance().signInWithCredential(credential)
            .addOnCompleteListener(
                CredentialSignInListener(
                    signInViewModel,
                    tokenId,
                    context,
                    completeMode
                )
            )
    }
}
