/*
 * Zero-argument adapter that calls a one-argument callback with the index fixed at construction.
 */
package app.notes.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {
    public final Function1 callback;
    public final int index;

    public IndexCallback(int index, Function1 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The index is boxed to an Integer, and the callback's return value is discarded.
        callback.invoke(index);
        return Unit.INSTANCE;
    }
}
