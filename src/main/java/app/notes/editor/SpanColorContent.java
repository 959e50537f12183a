/*
 * Draws one color swatch per list index as a Function4 that takes an item scope, the index, a
 * composer and a mask. The index picks a Triple of three x0.r_2 colors from colors. The swatch is
 * marked selected when the index equals selectedColorIndex, and its click callback is a remembered
 * IndexCallback that carries the index and onSelect.
 */
package app.notes.editor;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.ui.color.ColorSwatch;

public final class SpanColorContent implements Function4 {
    public final ArrayList colors;
    public final int selectedColorIndex;
    public final Function1 onSelect;

    public SpanColorContent(ArrayList arrayList, int i, Function1 function1) {
        this.colors = arrayList;
        this.selectedColorIndex = i;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        F.d_2 itemScope = (F.d_2) obj;
        int iIntValue = ((Number) obj2).intValue();
        e0.p_2 composer = (e0.p_2) obj3;
        int iIntValue2 = ((Number) obj4).intValue();
        int dirty;
        // When the mask leaves bits 0x06 clear, bit 4 or 2 is set from f on the scope; likewise,
        // bit 32 or 16 is set from d on the index when bits 0x30 are clear.
        if ((iIntValue2 & 6) == 0) {
            dirty = (((e0.u_2) composer).f(itemScope) ? 4 : 2) | iIntValue2;
        } else {
            dirty = iIntValue2;
        }
        if ((iIntValue2 & 0x30) == 0) {
            dirty |= ((e0.u_2) composer).d(iIntValue) ? 32 : 16;
        }
        // changed is false only when dirty & 0x93 equals 146, meaning bits 0x80, 0x10 and 0x02 are
        // set and bit 0x01 is clear; for example, 0x92 gives false and 0x93 gives true.
        boolean changed = (dirty & 0x93) != 146;
        int forced = dirty & 1;
        e0.u_2 composerImpl = (e0.u_2) composer;
        if (composerImpl.S(forced, changed)) {
            // An index outside the list throws IndexOutOfBoundsException.
            Triple triple = (Triple) this.colors.get(iIntValue);
            composerImpl.a0(77532484);
            long j = ((x0.r_2) triple.component1()).a;
            long j2 = ((x0.r_2) triple.component2()).a;
            long j3 = ((x0.r_2) triple.component3()).a;
            boolean z = iIntValue == this.selectedColorIndex;
            composerImpl.a0(-828779515);
            Function1 function1 = this.onSelect;
            boolean invalid = composerImpl.f(function1) | ((dirty & 0x70 ^ 0x30) > 32 && composerImpl.d(iIntValue) || (dirty & 0x30) == 32);
            Object objP = composerImpl.P();
            if (invalid || objP == e0.o_2.a) {
                objP = new IndexCallback(iIntValue, function1);
                composerImpl.l0(objP);
            }
            Function0 function0 = (Function0) objP;
            composerImpl.q(false);
            // The last color argument is x0.r_2.b for index 0 and x0.r_2.e_3 for every other
            // index.
            ColorSwatch.Swatch(null, z, function0, j, j2, j3, iIntValue == 0 ? x0.r_2.b : x0.r_2.e_3, composerImpl, 0);
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
