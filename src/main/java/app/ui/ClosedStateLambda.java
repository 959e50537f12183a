/*
 * Packs a variant code and a one-argument callback into a Function0. Variant 0 calls the callback
 * with null and returns Unit.INSTANCE. Any other variant returns a new SyncRepository built from
 * PanelValue.Closed and the same callback, creating a fresh instance on each invoke.
 */
package app.ui;

import app.ui.content.PanelValue;
import app.ui.content.SyncRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClosedStateLambda implements Function0 {
    public final int variant;
    public final Function1 callback;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            default:
                return new SyncRepository(PanelValue.Closed, this.callback);
        }
    }

    /**
     * Every branch stores the callback as given, so the variant only affects what invoke does.
     */
    public ClosedStateLambda(int i, Function1 function1) {
        this.variant = i;
        switch (i) {
            case 1:
                PanelValue closed = PanelValue.Closed;
                this.callback = function1;
                return;
            default:
                this.callback = function1;
                return;
        }
    }
}
