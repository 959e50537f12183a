/*
 * Renders label text through T2_2.d in one of three styles chosen by variant. Variant 0 shows the
 * label's value with style field k, and variant 1 adds an 8 inset, the l1.k_2(5) argument and
 * style field g. Any other variant shows a fixed heading chosen by whether a label was supplied.
 * All three call V() instead of drawing when the low two flag bits equal 2 and E() returns true.
 */
package app.ui;

import app.ui.content.T2_2;
import app.ui.content.n3_2;
import app.ui.content.o3_2;

import com.drarotro.noteskeeper.model.firebase.Label;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TagLabelContent implements Function2 {
    public final Label label;
    public final int variant;

    public TagLabelContent(Label label, int i) {
        this.variant = i;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                e0.p_2 composer = (e0.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                // Uses && so E() is consulted only when the masked bits equal 2: flags 2 or 6
                // reach E(), while flags 0, 1 or 3 always render.
                if (intValue == 2 && ((e0.u_2) composer).E()) {
                    ((e0.u_2) composer).V();
                } else {
                    // Calls label.getValue() without a null check, so variants 0 and 1 need a
                    // non-null label.
                    T2_2.d(this.label.getValue(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((n3_2) ((e0.u_2) composer).j(o3_2.a)).k, composer, 0, 0, 131070);
                }
                return unit;
            }
            case 1: {
                e0.p_2 composer = (e0.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                if (intValue == 2 && ((e0.u_2) composer).E()) {
                    ((e0.u_2) composer).V();
                } else {
                    // Differs from variant 0 in its modifier, the l1.k_2(5) argument, style field
                    // g, flags 48 and mask 130044.
                    T2_2.d(this.label.getValue(), androidx.compose.foundation.layout.a_2.o(q0.n.a, 8, 0.0f, 0.0f, 0.0f, 14), 0L, 0L, null, null, null, 0L, null, new l1.k_2(5), 0L, 0, false, 0, 0, null, ((n3_2) ((e0.u_2) composer).j(o3_2.a)).g, composer, 48, 0, 130044);
                }
                return unit;
            }
            default: {
                e0.p_2 composer = (e0.p_2) obj;
                int intValue = ((Number) obj2).intValue() & 3;
                Unit unit = Unit.INSTANCE;
                if (intValue == 2 && ((e0.u_2) composer).E()) {
                    ((e0.u_2) composer).V();
                } else {
                    // Here the label may be null: null gives "Add New Tag" and any label gives
                    // "Edit Tag", and the label's own value is not shown.
                    T2_2.d(this.label == null ? "Add New Tag" : "Edit Tag", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                }
                return unit;
            }
        }
    }
}
