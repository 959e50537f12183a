/*
 * Immutable value holding five floats, compared field by field with Dp.areEqual and hashed with
 * Float.hashCode. Equality checks left, top, right, bottom and then extra, and stops at the first
 * mismatch.
 */
package app.ui.content;

import app.ui2.Dp;

public final class FloatQuint {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float extra;

    public FloatQuint(float left, float top, float right, float bottom, float unused, float extra) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.extra = extra;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Only another FloatQuint can be equal; null and every other type give false.
        if (other != null && other instanceof FloatQuint) {
            FloatQuint quint = (FloatQuint) other;
            float otherLeft = quint.left;
            if (!Dp.areEqual(this.left, otherLeft)) {
                return false;
            } else if (!Dp.areEqual(this.top, quint.top)) {
                return false;
            } else if (!Dp.areEqual(this.right, quint.right)) {
                return false;
            } else if (!Dp.areEqual(this.bottom, quint.bottom)) {
                return false;
            } else {
                float otherExtra = quint.extra;
                return Dp.areEqual(this.extra, otherExtra);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from the hash of left times 31. It folds top, right and bottom through
        // kotlin.text.a_2.c with the running value and 31, and finally adds the hash of extra.
        int leftHash = Float.hashCode(this.left) * 31;
        int result1 = kotlin.text.a_2.c(this.top, leftHash, 31);
        int result2 = kotlin.text.a_2.c(this.right, result1, 31);
        int result3 = kotlin.text.a_2.c(this.bottom, result2, 31);
        float utilValue = this.extra;
        int extraHash = Float.hashCode(utilValue);
        return result3 + extraHash;
    }
}
