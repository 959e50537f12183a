/*
 * Passes a successful task's result unchanged to the stored function. Kinds 0 through 7 make the
 * same call and differ only in the cast return type; any other kind drops the result.
 */
package app.ui

import com.google.android.gms.tasks.OnSuccessListener

class SuccessDispatcher(val target: Any?, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(result)
            1 -> (target as (Any?) -> Unit).invoke(result)
            2 -> (target as (Any?) -> Unit).invoke(result)
            3 -> (target as (Any?) -> Unit).invoke(result)
            4, 5, 6, 7 -> (target as (Any?) -> Unit).invoke(result)
        }
    }
}
