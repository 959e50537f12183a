package app.ui

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.firestore.core.FirestoreClient
import com.inmobi.media.P0_2
import com.inmobi.media.Q0_2

/**
 * Routes a task success to the handler selected by kind; target's type must match that kind or the
 * cast fails.
 */
class SuccessDispatcher(val target: Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (target as DispatchingLambda).invoke(result)
            1 -> (target as (Any?) -> Unit).invoke(result)
            2 -> (target as (Any?) -> Unit).invoke(result)
            3 -> (target as (Any?) -> Unit).invoke(result)
            // These kinds share one path, each invoking target with the raw result.
            4, 5, 6, 7 -> (target as (Any?) -> Unit).invoke(result)
            8 -> FirestoreClient.d(target as TaskCompletionSource<Any?>, result as Map<*, *>)
            else -> Q0_2.a(target as P0_2, result)
        }
    }
}
