/*
 * Supplies a Dp built from a float that is read from a FloatPropertyAdapter and clamped to a fixed
 * range.
 */
package app.ui.content;

import app.compose.ui.ComposeDefaults;
import app.compose.ui.FloatPropertyAdapter;
import app.measure.MeasureHelper;
import app.ui2.Dp;
import kotlin.jvm.functions.Function0;

// Both kinds coerce the supplier's value with ComposeDefaults.minValue and maxValue and wrap it in a Dp.
public final class FloatSupplier implements Function0 {
    public final FloatPropertyAdapter supplier;
    public final int kind;

    public FloatSupplier(FloatPropertyAdapter supplier, int kind) {
        this.kind = kind;
        this.supplier = supplier;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The supplier is read again on every invoke, and a new Dp is returned each time.
                // Any kind value other than 0 takes the default branch.
                return new Dp(MeasureHelper.coerce(ComposeDefaults.minValue, ComposeDefaults.maxValue, supplier.invoke()));
            default:
                return new Dp(MeasureHelper.coerce(ComposeDefaults.minValue, ComposeDefaults.maxValue, supplier.invoke()));
        }
    }
}
