/*
 * Holds the arguments for one DescriptorBuilder.Card call and replays that call with the given
 * composer each time it is invoked, so the card can be emitted again with the same inputs.
 */
package app.notes.editor;

import app.descriptor.DescriptorBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardBinding implements Function2 {
    public final q0.q_2 stateHolder;
    public final boolean selected;
    public final Function0 onCardClick;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final long colorD;
    public final int changedFlags;

    public CardBinding(q0.q_2 stateHolder, boolean selected, Function0 onCardClick, long colorA, long colorB, long colorC, long colorD, int changedFlags) {
        this.stateHolder = stateHolder;
        this.selected = selected;
        this.onCardClick = onCardClick;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.p_2 composer = (e0.p_2) obj;
        ((Integer) obj2).intValue();
        // The second argument is unboxed and then dropped, so a null there throws. The flags
        // passed on are e0.b_2.y of changedFlags with bit 1 set; for example, 4 becomes y(5).
        int updated = e0.b_2.y(changedFlags | 1);
        long third = colorC;
        long fourth = colorD;
        DescriptorBuilder.Card(stateHolder, selected, onCardClick, colorA, colorB, third, fourth, composer, updated);
        return Unit.INSTANCE;
    }
}
