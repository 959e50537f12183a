/*
 * Routes a task failure to the stored function by kind. Kinds 0 and 1 forward the exception, kind
 * 2 sends a fixed message instead, and other kinds do nothing.
 */
package app.ui

import com.google.android.gms.tasks.OnFailureListener

class FailureDispatcher(val target: Any?, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> (target as (Exception) -> Any?).invoke(e)
            1 -> (target as (Exception) -> Unit).invoke(e)
            2 -> (target as (String) -> Any?).invoke("Google Account not Found.")
        }
    }
}
