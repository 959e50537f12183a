/*
 * Renders one row of a label list. Invoked with an item scope, an index, a composer and incoming
 * flags, it works out its own change flags and then either builds the row or calls V() instead. To
 * build the row, it looks up the label at the index and gets or creates four callbacks bound to
 * that label. It then hands the label and the callbacks to LabelItemKt.LabelItem.
 */
package app.label.screens;

import app.account.RouteNavigationAction;
import app.label.item.LabelItemKt;

import com.drarotro.noteskeeper.model.firebase.Label;

import app.state.h0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class LabelListContent implements Function4 {
    public final List labels;
    public final Function1 labelState;
    public final RouteNavigationAction onCreateNote;
    public final Function1 onDeleteLabel;
    public final Function1 onSelectLabel;

    public LabelListContent(List list, Function1 function1, Function1 function12, Function1 function13, RouteNavigationAction routeNavigationAction) {
        this.labels = list;
        this.labelState = function1;
        this.onDeleteLabel = function12;
        this.onSelectLabel = function13;
        this.onCreateNote = routeNavigationAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        F.d_2 itemScope = (F.d_2) obj;
        int intValue = ((Number) obj2).intValue();
        e0.p_2 composer = (e0.p_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int changedFlags;
        // Bits 1 and 2 (mask 6) describe itemScope; only when they are zero is f(itemScope) asked,
        // adding 4 if it returns true and 2 otherwise.
        if ((intValue2 & 6) == 0) {
            changedFlags = (((e0.u_2) composer).f(itemScope) ? 4 : 2) | intValue2;
        } else {
            changedFlags = intValue2;
        }
        // Same idea for bits 4 and 5 (mask 48) and the index: when they are zero, d(intValue) adds
        // 32 if true and 16 otherwise.
        if ((intValue2 & 48) == 0) {
            changedFlags |= ((e0.u_2) composer).d(intValue) ? 32 : 16;
        }
        // Mask 147 keeps bits 0, 1, 4 and 7, and only the pattern 146 gives false. Incoming 128
        // with f and d both false yields 128|2|16 = 146, so shouldCompose is false; incoming 0
        // yields 18, so it is true.
        boolean shouldCompose = (changedFlags & 147) != 146;
        e0.u_2 composerImpl = (e0.u_2) composer;
        if (composerImpl.S(changedFlags & 1, shouldCompose)) {
            // The index comes straight from the caller; one outside the list throws
            // IndexOutOfBoundsException.
            Label label = (Label) this.labels.get(intValue);
            // The five a0 calls are matched by five q(false) calls in nesting order, the outermost
            // closed after LabelItem; keep them balanced when adding or removing a callback.
            composerImpl.a0(2031899873);
            composerImpl.a0(1035378934);
            // Uses | rather than || so both f and h are called every time, not only until one
            // returns true.
            boolean changedInstance = composerImpl.f(this.labelState) | composerImpl.h(label);
            Object rememberedValue = composerImpl.P();
            h0_2 empty = e0.o_2.a;
            // A new LabelCallback is created and stored through l0 when either check is true or
            // P() returns the e0.o_2.a sentinel; otherwise the stored instance is reused.
            if (changedInstance || rememberedValue == empty) {
                rememberedValue = new LabelCallback(this.labelState, label, 0);
                composerImpl.l0(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composerImpl.q(false);
            // Same get-or-create step as above, for onDeleteLabel with LabelCallback variant 1.
            composerImpl.a0(1035380792);
            boolean changed = composerImpl.f(this.onDeleteLabel) | composerImpl.h(label);
            Object rememberedValue2 = composerImpl.P();
            if (changed || rememberedValue2 == empty) {
                rememberedValue2 = new LabelCallback(this.onDeleteLabel, label, 1);
                composerImpl.l0(rememberedValue2);
            }
            Function0 function02 = (Function0) rememberedValue2;
            composerImpl.q(false);
            // Same get-or-create step, for onSelectLabel with LabelCallback variant 2.
            composerImpl.a0(1035382712);
            boolean changed2 = composerImpl.f(this.onSelectLabel) | composerImpl.h(label);
            Object rememberedValue3 = composerImpl.P();
            if (changed2 || rememberedValue3 == empty) {
                rememberedValue3 = new LabelCallback(this.onSelectLabel, label, 2);
                composerImpl.l0(rememberedValue3);
            }
            Function0 function03 = (Function0) rememberedValue3;
            composerImpl.q(false);
            composerImpl.a0(1035384896);
            // onCreateNote is a RouteNavigationAction rather than a Function1, so it is wrapped in
            // LabelAction variant 0 instead of LabelCallback.
            boolean changed3 = composerImpl.f(this.onCreateNote) | composerImpl.h(label);
            Object rememberedValue4 = composerImpl.P();
            if (changed3 || rememberedValue4 == empty) {
                rememberedValue4 = new LabelAction(0, this.onCreateNote, label);
                composerImpl.l0(rememberedValue4);
            }
            Function0 function04 = (Function0) rememberedValue4;
            composerImpl.q(false);
            // The callbacks are passed by position in the order labelState, onDeleteLabel,
            // onSelectLabel, onCreateNote, followed by flags 0.
            LabelItemKt.LabelItem(label, function0, function02, function03, function04, composerImpl, 0);
            composerImpl.q(false);
        } else {
            // Reached when S returns false; no label is read and no callbacks are created.
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
