/*
 * Casts its argument to z_2, passes it with the stored value to x_2.b.a, and returns Unit.
 */
package app.password

import X0.z_2
import kotlin.Unit
import r1.v_2
import r1.x_2

class SemanticsLambda(@JvmField val value: v_2, @JvmField val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val receiver = p1 as z_2
        x_2.b.a(receiver, value)
        return Unit
    }
}
