/*
 * Item-content function for a list. Given an item scope, an index, a composer and change flags, it
 * looks up the LabelHolder at that index in entries and emits one selectable element, coloured
 * from the selected and unselected pairs. Clicking the element runs a SelectionToggleAction, which
 * flips the holder and reports the selected labels through onToggle, scanning onSelectionChanged
 * for them. The index therefore has to be valid for entries.
 */
package app.notes.editor;

import java.util.List;

import app.ui.content.i2_2;

import app.ui.HomeScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ListItemContent implements Function4
{
    /**
     * Indexed by the second invoke argument; an index outside its range makes get throw.
     */
    public final List entries;
    public final long selectedColor;
    public final long unselectedColor;
    public final long selectedTextColor;
    public final long unselectedTextColor;
    public final long selectedBorder;
    public final long unselectedBorder;
    public final Function1 onToggle;
    public final o0.p_2 onSelectionChanged;

    public ListItemContent(List list, long selectedColor, long unselectedColor, long selectedTextColor, long unselectedTextColor, long selectedBorder, long unselectedBorder, Function1 toggle, o0.p_2 changed)
    {
        this.entries = list;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        this.selectedBorder = selectedBorder;
        this.unselectedBorder = unselectedBorder;
        this.onToggle = toggle;
        this.onSelectionChanged = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2, Object obj3)
    {
        F.d_2              items           = (F.d_2) obj;
        int                arg             = ((Number) obj1).intValue();
        e0.p_2             composer        = (e0.p_2) obj2;
        int                changed         = ((Number) obj3).intValue();
        int                changed3;
        // When neither of the bits in 6 is set, the composer is asked through f and bit 4 or bit 2
        // is added; for example, changed 0 with f false gives 2.
        if ((changed & 6) == 0)
        {
            changed3 = (((e0.u_2) composer).f(items) ? 4 : 2) | changed;
        }
        else
        {
            changed3 = changed;
        }
        // The index gets the same treatment under mask 0x30, adding 32 or 16 according to d(arg).
        // With changed 0 and both checks false, the result is 18.
        if ((changed & 0x30) == 0)
        {
            changed3 |= ((e0.u_2) composer).d(arg) ? 32 : 16;
        }
        // Mask 0x93 keeps bits 1, 2, 16 and 128. shouldRun is false only when bits 2, 16 and 128
        // are set and bit 1 is clear. For example, changed 128 with both checks false gives 146
        // and shouldRun false, while 18 gives true.
        boolean shouldRun = (changed3 & 0x93) != 146;
        int     force     = changed3 & 1;
        e0.u_2 composer2 = (e0.u_2) composer;
        if (composer2.S(force, shouldRun))
        {
            LabelHolder next = (LabelHolder) this.entries.get(arg);
            composer2.a0(967137525);
            boolean isSelected = next.isSelected;
            // Shape, colours and border are recomputed on every run. The border colour is chosen
            // from selectedBorder or unselectedBorder according to the holder's current
            // isSelected.
            L.e_2   shape      = L.f_2.b(20);
            float   defaultDimension = a0.s0_2.a;
            long    textColor  = this.selectedTextColor;
            long    textColor2 = this.unselectedTextColor;
            i2_2    colors     = a0.s0_2.b(this.selectedColor, this.unselectedColor, textColor, textColor2, composer2);
            boolean isSelected2 = next.isSelected;
            x.C_2   border      = a0.s0_2.a(true, isSelected2, isSelected2 ? this.selectedBorder : this.unselectedBorder, this.selectedBorder, 1, composer2, 176);
            composer2.a0(1555218827);
            boolean   changedNext = composer2.h(next);
            Function1 toggle      = this.onToggle;
            boolean   changed4    = changedNext | composer2.f(toggle);
            o0.p_2    list        = this.onSelectionChanged;
            boolean   changed5    = changed4 | composer2.f(list);
            Object    rememberedValue = composer2.P();
            // A change reported by h(next), f(toggle) or f(list), or the sentinel from P, replaces
            // the stored SelectionToggleAction; otherwise the earlier action is reused.
            if (changed5 || rememberedValue == e0.o_2.a)
            {
                rememberedValue = new SelectionToggleAction(next, toggle, list);
                composer2.l0(rememberedValue);
            }
            Function0 onClick = (Function0) rememberedValue;
            composer2.q(false);
            // isSelected was read before the remembered lookup. The inner a0 is closed by the
            // q(false) above, and the outer one by the q(false) that follows this call.
            app.ui.content.L_2.b(isSelected, onClick, m0.o_2.e(-799065096, new HomeScreenContent(next, 2), composer2), null, false, null, null, shape, colors, null, border, null, composer2, 384, 0);
            composer2.q(false);
        }
        else
        {
            // When S returns false, no entry is read and only V() is called.
            composer2.V();
        }
        return Unit.INSTANCE;
    }
}
