/*
 * Adapts a stored Function0 into another Function0 whose index decides what invoke returns after
 * calling it: Boolean.TRUE for indexes 5 and 6, and Unit for every other index. One class serves
 * many call sites, each passing its own index; LockButtonContent uses index 8.
 */
package app.lock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
    public final Function0 callback;
    /**
     * Selects the switch branch; values outside 0 to 12 fall to the default branch, which behaves
     * like the Unit cases.
     */
    public final int index;

    public InvokeWrapper(Function0 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                Function0 function0 = this.callback;
                // Only index 0 accepts a null callback; every other branch calls it directly, so
                // those indexes need a non-null callback.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke();
                // Indexes 5 and 6 return true to their caller instead of Unit.
                return Boolean.TRUE;
            case 6:
                this.callback.invoke();
                return Boolean.TRUE;
            case 7:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
