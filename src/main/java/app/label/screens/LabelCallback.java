/*
 * Binds a Label to a one-argument callback so it can later be run with no arguments; every variant
 * makes the same call and returns Unit.
 */
package app.label.screens;

import com.drarotro.noteskeeper.model.firebase.Label;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LabelCallback implements Function0 {
    public final Function1 callback;
    public final Label label;
    public final int variant;

    /**
     * LabelListContent creates one per label for each of variants 0, 1 and 2, paired with
     * labelState, onDeleteLabel and onSelectLabel respectively.
     */
    public LabelCallback(Function1 function1, Label label, int i) {
        this.variant = i;
        this.callback = function1;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Function1 function1 = this.callback;
        Label label = this.label;
        switch (i) {
            case 0:
                function1.invoke(label);
                return Unit.INSTANCE;
            case 1:
                function1.invoke(label);
                return Unit.INSTANCE;
            default:
                function1.invoke(label);
                return Unit.INSTANCE;
        }
    }
}
