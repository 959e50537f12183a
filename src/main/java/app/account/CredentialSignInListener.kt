package app.account

import android.content.Context
import android.widget.Toast
import app.sequence.SignInViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * OnCompleteListener implementation for handling asynchronous sign-in task results.
 *
 * In modes 0 and 1 a successful task continues the sign-in through the SignInViewModel,
 * while a failed task stops the loading state and shows the error message. In any other
 * mode the result is handed to the given success or error callback.
 *
 * @param signInViewModelOrCallback The SignInViewModel instance for state management or success callback
 * @param tokenIdOrArg Authentication token ID or the value passed to the success callback
 * @param contextOrOnError Context for UI feedback or error callback
 * @param mode Integer value determining the behavior mode
 */
class CredentialSignInListener<T>(
    private val signInViewModelOrCallback: Any,
    private val tokenIdOrArg: String,
    private val contextOrOnError: Any,
    private val mode: Int
) : OnCompleteListener<T> {
    /**
     * Modes 0 and 1 expect a SignInViewModel and a Context, while any other mode expects two
     * callbacks. A wrong pairing fails on the casts below.
     */
    override fun onComplete(task: Task<T>) {
        when (mode) {
            0 -> {
                val signInViewModel = signInViewModelOrCallback as SignInViewModel
                val context = contextOrOnError as Context
                if (task.isSuccessful) {
                    // The sign-in only continues through the view model once the task has
                    // succeeded, and tokenIdOrArg is passed on as the token ID.
                    signInViewModel.signIn(
                        tokenId = tokenIdOrArg,
                        onSuccess = ClearStateAction(signInViewModel, 0),
                        onFailure = GoogleSignInHandler(signInViewModel, context, 0)
                    )
                } else {
                    // Loading is cleared before the toast so the UI never stays in a loading state
                    // after a failed task.
                    signInViewModel.setLoading(false)
                    // A failed task with no exception only clears loading and shows nothing.
                    task.exception?.let {
                        Toast.makeText(
                            context,
                            it.message ?: "Sign in failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // This mode matches mode 0 except that the success and failure handlers are built with
            // modes 1 and 4.
            1 -> {
                val signInViewModel = signInViewModelOrCallback as SignInViewModel
                val context = contextOrOnError as Context
                if (task.isSuccessful) {
                    signInViewModel.signIn(
                        tokenId = tokenIdOrArg,
                        onSuccess = ClearStateAction(signInViewModel, 1),
                        onFailure = GoogleSignInHandler(signInViewModel, context, 4)
                    )
                } else {
                    signInViewModel.setLoading(false)
                    task.exception?.let {
                        Toast.makeText(
                            context,
                            it.message ?: "Sign in failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // In callback mode loading is left untouched, and the callbacks must handle any
                // state themselves.
                if (task.isSuccessful) {
                    val callback = signInViewModelOrCallback as (String) -> Unit
                    callback(tokenIdOrArg)
                } else {
                    // The error callback runs only when the task carries an exception, so a
                    // failure without one is dropped silently.
                    task.exception?.let {
                        val onError = contextOrOnError as (Exception) -> Unit
                        onError(it)
                    }
                }
            }
        }
    }
}
