/*
 * Matches or resolves by id depending on kind: kind 2 returns whether a View's id equals id, kind
 * 0 ignores its argument, and every other kind calls R0(id) on it.
 */
package app.datepicker

import android.view.View

internal class ViewIdMatchLambda(
    private val id: Int,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> G.b_2(m4.C_2.v(id))
            1 -> (value as v0.w_2).R0(id)
            2 -> (value as View).id == id
            3 -> (value as v0.w_2).R0(id)
            else -> (value as v0.w_2).R0(id)
        }
    }
}
