/*
 * Implements c_2 over a fixed density and fontScale, routing conversions in both directions
 * through converter. u tags converter.a(f) with the constant 4294967296L, and E accepts only
 * values whose r_2.b part matches that constant before converter.b maps r_2.c back.
 */
package app.ui2

class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    @JvmField val converter: n1.a_2
) : c_2 {
    override fun E(j: Long): Float {
        // Any other unit fails with IllegalStateException carrying this message.
        check(t_2.a(r_2.b(j), 4294967296L)) { "Only Sp can convert to Px" }

        return converter.b(r_2.c(j))
    }

    override fun a0(): Float = fontScale

    override fun b(): Float = density

    override fun equals(other: Any?) =
        if (this === other) {
            true
        } else if (other !is DensityWithConverter) {
            false
        } else {
            // compareTo is used instead of ==, so NaN equals NaN and 0f differs from -0f, which
            // matches Float's own equals and hashCode.
            density.compareTo(other.density) == 0 &&
                    fontScale.compareTo(other.fontScale) == 0 &&
                    converter == other.converter
        }

    // fontScale's hash is folded into the running hash before the converter's is added
    override fun hashCode() = kotlin.text.a_2.c(fontScale, density.hashCode() * 31, 31) +
            converter.hashCode()

    override fun toString() =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"

    override fun u(f: Float): Long =
        s_2.o(4294967296L, converter.a(f))
}
