/*
 * Packs fourteen small blocks into one class that picks its behaviour from kind, and the companion
 * holds one shared instance per kind. Most kinds take a scope cast to r1.h and set its size or
 * links. Kinds 3, 4, 10 and 11 map an integer to a fixed number. Kinds 5 and 12 build an enter and
 * exit transition pair whose offsets come from those mapping instances.
 */
package app.password

import kotlin.Unit
import r.C_2
import r.I_2
import r.J_2
import r.W_2
import r.x_2
import r1.t_2
import r1.u_2

/**
 * Any kind outside 0 to 12 reaches the else branch, which the companion uses for 13.
 */
class ConstraintBlockLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = value as r1.h
                val parent = scope.c
                m1.s_2.m(scope.e, parent.c, 16)
                val anchor = scope.d
                // Each call appends a fresh entry to anchor.a, so invoking this instance twice on
                // one scope adds two entries.
                anchor.a.add(r1.d_2(anchor, parent.b, 8, 0, 1))
                Unit
            }
            1 -> {
                val scope = value as r1.h
                scope.c(g3.h(u_2(16)))
                scope.d(g3.h(t_2.e))
                Unit
            }
            2 -> {
                val scope = value as r1.h
                scope.d(g3.h(t_2.e))
                Unit
            }
            3 -> {
                (value as Number).toInt()
                50
            }
            4 -> {
                (value as Number).toInt()
                0
            }
            5 -> {
                // New springs are made on every call, so each invocation returns a distinct
                // transition object whose enter and exit springs share the same settings.
                val enterSpring = s.d_2.i(0.2f, 10000.0f, null, 4)
                val enter = I_2(r.Y(null, W_2(C_2(4, firstEnterOffset), enterSpring), null, null, false, null, 61))
                val exitSpring = s.d_2.i(0.2f, 10000.0f, null, 4)
                val exit = J_2(r.Y(null, W_2(C_2(6, firstExitOffset), exitSpring), null, null, false, null, 61))
                x_2(enter, exit, 0.0f, 12)
            }
            6 -> {
                val scope = value as r1.h
                scope.c(g3.h(u_2(16)))
                scope.d(g3.h(t_2.e))
                Unit
            }
            7 -> {
                val scope = value as r1.h
                val parent = scope.c
                r1.h.b(scope, parent.b, parent.d)
                Unit
            }
            8 -> {
                val scope = value as r1.h
                scope.c(g3.h(u_2(16)))
                scope.d(g3.h(t_2.e))
                Unit
            }
            9 -> {
                val scope = value as r1.h
                scope.d(g3.h(t_2.e))
                Unit
            }
            10 -> {
                (value as Number).toInt()
                50
            }
            11 -> {
                (value as Number).toInt()
                0
            }
            12 -> {
                val enterSpring = s.d_2.i(0.2f, 10000.0f, null, 4)
                // Because secondEnterOffset and secondExitOffset return the same 50 and 0 as the
                // first pair, this branch yields a transition set up like kind 5.
                val enter = I_2(r.Y(null, W_2(C_2(4, secondEnterOffset), enterSpring), null, null, false, null, 61))
                val exitSpring = s.d_2.i(0.2f, 10000.0f, null, 4)
                val exit = J_2(r.Y(null, W_2(C_2(6, secondExitOffset), exitSpring), null, null, false, null, 61))
                x_2(enter, exit, 0.0f, 12)
            }
            else -> {
                val scope = value as r1.h
                scope.c(g3.h(u_2(16)))
                scope.d(g3.h(t_2.e))
                Unit
            }
        }
    }

    companion object {
        @JvmField val linkToParent = ConstraintBlockLambda(0)
        @JvmField val firstSize = ConstraintBlockLambda(1)
        @JvmField val firstSingleSize = ConstraintBlockLambda(2)
        @JvmField val firstEnterOffset = ConstraintBlockLambda(3)
        @JvmField val firstExitOffset = ConstraintBlockLambda(4)
        @JvmField val firstTransition = ConstraintBlockLambda(5)
        @JvmField val secondSize = ConstraintBlockLambda(6)
        @JvmField val linkToParentSides = ConstraintBlockLambda(7)
        @JvmField val thirdSize = ConstraintBlockLambda(8)
        @JvmField val secondSingleSize = ConstraintBlockLambda(9)
        @JvmField val secondEnterOffset = ConstraintBlockLambda(10)
        @JvmField val secondExitOffset = ConstraintBlockLambda(11)
        @JvmField val secondTransition = ConstraintBlockLambda(12)
        @JvmField val fourthSize = ConstraintBlockLambda(13)
    }
}
