/*
 * Captures the inputs of DescriptorBuilder.Controls and re-issues that call with the supplied
 * composer each time it is invoked.
 */
package app.notes.editor;

import app.descriptor.DescriptorBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlsBinding implements Function2 {
    public final int rowCount;
    public final int columnCount;
    public final Function0 onTap;
    public final long colorPrimary;
    public final long colorSecondary;
    public final int iconRes;
    public final int labelRes;

    public ControlsBinding(int rowCount, int columnCount, Function0 onTap, long colorPrimary, long colorSecondary, int iconRes, int labelRes) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.onTap = onTap;
        this.colorPrimary = colorPrimary;
        this.colorSecondary = colorSecondary;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.p_2 composer = (e0.p_2) obj;
        ((Integer) obj2).intValue();
        // The value passed to y is built from iconRes with bit 1 set, not from the incoming
        // Integer, which is only unboxed; for example, iconRes 8 gives y(9). labelRes is passed
        // unchanged as the last argument, after the flags.
        int updated = e0.b_2.y(iconRes | 1);
        long secondary = colorSecondary;
        int labels = labelRes;
        DescriptorBuilder.Controls(rowCount, columnCount, onTap, colorPrimary, secondary, composer, updated, labels);
        return Unit.INSTANCE;
    }
}
