/*
 * Applies two links in order: firstTarget.b and .d through r1.h.b, then secondTarget.c and .e
 * through r1.h.a.
 */
package app.password

import kotlin.Unit

class PairConstraintLambda(
    @JvmField val firstTarget: r1.i_2,
    @JvmField val secondTarget: r1.i_2,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val scope = value as r1.h
        r1.h.b(scope, firstTarget.b, firstTarget.d)
        r1.h.a(scope, secondTarget.c, secondTarget.e)
        return Unit
    }
}
