/*
 * Links the scope to target: kinds 6 and 11 pass target.b and target.d to r1.h.b, and any other
 * kind passes target.c and target.e to r1.h.a.
 */
package app.password

import kotlin.Unit

class NumberButtonConstraint(@JvmField val target: r1.i_2, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val scope = value as r1.h
        when (kind) {
            6, 11 -> r1.h.b(scope, target.b, target.d)
            else -> r1.h.a(scope, target.c, target.e)
        }
        return Unit
    }
}
