package app.ui

import app.signin.SignInErrorCallback
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.firestore.core.FirestoreClient

/**
 * Routes a task failure by kind; kind 2 drops the exception and reports a fixed message instead.
 */
class FailureDispatcher(val target: Any?, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> (target as CallbackLambda).invoke(e)
            1 -> (target as (Exception) -> Unit).invoke(e)
            2 -> (target as SignInErrorCallback).invoke("Google Account not Found.")
            3 -> DefaultTokenRefresher.a(target as DefaultTokenRefresher, e)
            else -> FirestoreClient.f(target as TaskCompletionSource<Any?>, e)
        }
    }
}
