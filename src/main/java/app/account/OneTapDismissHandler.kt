/*
 * Handles a dismissed One Tap sign-in. Every label clears the view model's loading flag and logs
 * the message, and the label only picks the log tag: 0 is home, 1 is logout and anything else is
 * write.
 */
package app.account

import android.util.Log
import app.sequence.SignInViewModel

class OneTapDismissHandler(
    private val signInViewModel: SignInViewModel,
    private val label: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        when (label) {
            0 -> {
                signInViewModel.setLoading(false)
                Log.e("HomeRoute", "OneTap dismissed: $message")
            }
            1 -> {
                signInViewModel.setLoading(false)
                Log.e("LogoutRoute", "OneTap dismissed: $message")
            }
            else -> {
                signInViewModel.setLoading(false)
                Log.e("WriteRoute", "OneTap dismissed: $message")
            }
        }
    }
}
