/*
 * Picks its behaviour from label: label 0 takes a token string and starts sign-in through
 * signInClient, handing over a new label-3 instance for failures, while the other labels pass an
 * Exception or message to continuation and then turn loading off.
 */
package app.account

import android.util.Log
import app.label.screens.LambdaDispatcher
import app.sequence.SignInViewModel
import app.account.NavigationAction

class AuthCallback(
    private val continuation: SignInViewModel,
    private val signInClient: SignInViewModel,
    private val label: Int
) : (Any) -> Unit {

    /**
     * Takes signInClient first but passes it to the primary constructor's second slot, always with
     * label 0.
     */
    constructor(signInClient: SignInViewModel, continuation: SignInViewModel) : this(continuation, signInClient, 0)

    override fun invoke(argument: Any) {
        when (label) {
            0 -> {
                val tokenId = argument as String
                // Label 3 falls to the else branch, so a failed token sign-in reaches onError and
                // clears loading.
                signInClient.signInWithToken(
                    tokenId,
                    LambdaDispatcher(25, continuation, signInClient.loadingState),
                    AuthCallback(continuation, signInClient, 3)
                )
            }
            1 -> {
                val it = argument as Exception
                continuation.onError(it)
                signInClient.setLoading(false)
            }
            2 -> {
                val it = argument as String
                Log.e("ASDASD", "authenticationRoute: $it")
                continuation.onError(Exception(it))
                signInClient.setLoading(false)
            }
            else -> {
                val it = argument as Exception
                print("ERROR : $it")
                continuation.onError(it)
                signInClient.setLoading(false)
            }
        }
    }
}
