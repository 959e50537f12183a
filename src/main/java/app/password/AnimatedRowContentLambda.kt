/*
 * Draws a row of four password dots inside a composition. It casts the third argument to the
 * composer and emits a layout node set up with a measure policy, local map, key hash and modifier.
 * It then calls PasswordDot once per position, filling each dot according to how many digits are
 * held.
 */
package app.password

import D.p0_2
import app.state.u_2
import kotlin.Unit

class AnimatedRowContentLambda(@JvmField val color: Long, @JvmField val digits: o0.p_2) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as e0.p_2
        val arrangement = D.j_2.e
        val alignment = q0.c_2.k
        val fillModifier = androidx.compose.foundation.layout.c_2.a
        val measurePolicy = p0_2.a(arrangement, alignment, composer, 54)
        val composerImpl = composer as u_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val modifier = q0.a_2.d(composer, fillModifier)
        val nodeFactory = P0.k_2.b
        composerImpl.e0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.o0()
        }
        e0.b_2.t(composer, measurePolicy, P0.k_2.g)
        e0.b_2.t(composer, localMap, P0.k_2.f)
        val setCompositeKeyHash = P0.k_2.j
        if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
            kotlin.text.a_2.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        e0.b_2.t(composer, modifier, P0.k_2.d)
        var dotColor = x0.r_2.e_3
        // The dots switch to x0.r_2.b only when color equals x0.r_2.e_3; for any other color they
        // use x0.r_2.e_3.
        if (color == dotColor) {
            dotColor = x0.r_2.b
        }
        // One indicator per position, filled once the list reaches that position
        PasswordDot(digits.size > 0, dotColor, composer, 0)
        // With two digits the four calls get true, true, false, false; five or more digits still
        // fill just four dots.
        PasswordDot(digits.size > 1, dotColor, composer, 0)
        PasswordDot(digits.size > 2, dotColor, composer, 0)
        PasswordDot(digits.size > 3, dotColor, composer, 0)
        composerImpl.q(true)
        return Unit
    }
}
