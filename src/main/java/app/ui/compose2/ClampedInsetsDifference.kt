/*
 * Computes one set of insets minus another, edge by edge, never going below zero. Each getter asks
 * both operands for the same edge with the same density (plus layout direction for left and right)
 * and subtracts. Equality and hashing depend only on the two operands.
 */
package app.ui.compose2

import measure.LayoutDensity
import app.ui2.Density
import app.ui2.LayoutDirectionHolder

/** Difference of two [Insets], each edge clamped at zero. */
class ClampedInsetsDifference(
    val minuend: Insets,
    val subtrahend: Insets,
) : Insets {
    /**
     * Example: minuend left 10 and subtrahend left 16 give -6, which is clamped to 0. Swapping
     * them gives 6.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirectionHolder): Int = (minuend.getLeft(density, layoutDirection) - subtrahend.getLeft(density, layoutDirection)).coerceAtLeast(0)

    override fun getTop(density: LayoutDensity): Int = (minuend.getTop(density) - subtrahend.getTop(density)).coerceAtLeast(0)

    override fun getBottom(density: LayoutDensity): Int = (minuend.getBottom(density) - subtrahend.getBottom(density)).coerceAtLeast(0)

    override fun getRight(density: Density, layoutDirection: LayoutDirectionHolder): Int = (minuend.getRight(density, layoutDirection) - subtrahend.getRight(density, layoutDirection)).coerceAtLeast(0)

    override fun equals(other: Any?): Boolean = this === other ||
        other is ClampedInsetsDifference &&
        other.minuend == minuend &&
        other.subtrahend == subtrahend

    override fun hashCode(): Int = minuend.hashCode() * 31 + subtrahend.hashCode()

    override fun toString(): String = "($minuend - $subtrahend)"
}
