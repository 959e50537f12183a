/*
 * Immutable value holding four 64-bit values treated as Kotlin ULong. They are compared with
 * ULong.equals_impl0 in the order top left, top right, bottom right, bottom left, stopping at the
 * first mismatch.
 */
package app.ui.content;

import kotlin.ULong;

import app.ui.geometry.ColorConstants;

public final class ULongQuad {
    public final long cornerTopLeft;
    public final long cornerTopRight;
    public final long cornerBottomRight;
    public final long cornerBottomLeft;

    public ULongQuad(long cornerTopLeft, long cornerTopRight, long cornerBottomRight, long cornerBottomLeft) {
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomRight = cornerBottomRight;
        this.cornerBottomLeft = cornerBottomLeft;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Only another ULongQuad can match; null and other types return false.
        if (other != null && other instanceof ULongQuad) {
            ULongQuad quad = (ULongQuad) other;
            int index = ColorConstants.index;
            long topLeft = quad.cornerTopLeft;
            // equals_impl0 compares the raw long values directly, with no boxing.
            if (!ULong.equals_impl0(this.cornerTopLeft, topLeft)) {
                return false;
            } else {
                long topRight = quad.cornerTopRight;
                if (!ULong.equals_impl0(this.cornerTopRight, topRight)) {
                    return false;
                } else {
                    long bottomRight = quad.cornerBottomRight;
                    if (!ULong.equals_impl0(this.cornerBottomRight, bottomRight)) {
                        return false;
                    } else {
                        long bottomLeft = quad.cornerBottomLeft;
                        return ULong.equals_impl0(this.cornerBottomLeft, bottomLeft);
                    }
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int index = ColorConstants.index;
        // The hash starts from ULong.hashCode_impl of the top-left value times 31. It folds the
        // next two values through kotlin.text.a_2.A with 31 and then adds the bottom-left hash.
        // Equal quads always hash alike, because both methods read the same four fields.
        int topLeftHash = ULong.hashCode_impl(this.cornerTopLeft) * 31;
        int result1 = kotlin.text.a_2.A(topLeftHash, this.cornerTopRight, 31);
        int result2 = kotlin.text.a_2.A(result1, this.cornerBottomRight, 31);
        long bottomLeft = this.cornerBottomLeft;
        int bottomLeftHash = ULong.hashCode_impl(bottomLeft);
        return result2 + bottomLeftHash;
    }
}
