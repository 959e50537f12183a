/*
 * Turns a SaveSuccessAction into a no-argument callback: index 0 passes Boolean.FALSE, any other
 * index passes Boolean.TRUE, and Unit is always returned.
 */
package app.notes.editor;

import app.actions.SaveSuccessAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanCallback implements Function0 {
    public final SaveSuccessAction callback;
    public final int index;

    public BooleanCallback(SaveSuccessAction saveSuccessAction, int index) {
        this.index = index;
        this.callback = saveSuccessAction;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
