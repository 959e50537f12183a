/*
 * Wraps a single MutableState and a variant code into a Kotlin Function0, so one class can serve
 * as many different actions. Calling invoke writes to the state according to the code and always
 * returns Unit.INSTANCE. The variant is fixed at construction, so each instance performs the same
 * write every time it runs.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A no-argument action on one MutableState<Boolean>. The variant decides whether it sets the
 * state true, sets it false, sets it null, or toggles it.
 */
public final class BooleanStateLambda implements Function0 {
    /**
     * Codes that set false are 0, 1, 3, 9, 10, 13, 14, 17, 18, 19 and 22 to 24. Codes that set
     * true are 2, 4, 8, 11, 12, 15, 16, 20, 21 and 25 to 27. Codes 5 and 7 toggle. Codes 6 and 28,
     * and every other value including negatives, set null.
     */
    public final int variant;
    /**
     * Declared as a raw MutableState, which is what lets variants 6 and 28 and the default store
     * null.
     */
    public final MutableState state;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(true);
                return Unit.INSTANCE;
            // Toggle reads the current value, unboxes it and writes the negation, so true becomes
            // false and false becomes true. If the state holds null, for instance after a
            // null-writing variant ran on the same state, the unboxing throws
            // NullPointerException.
            case 5:
                MutableState booleanState = this.state;
                booleanState.setValue(!((Boolean) booleanState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 7:
                MutableState booleanState2 = this.state;
                booleanState2.setValue(!((Boolean) booleanState2.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(null);
                return Unit.INSTANCE;
            // Catches any code not listed above, so an out-of-range variant clears the state
            // rather than failing.
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order is state first, then variant, and the code is not range-checked here.
     */
    public BooleanStateLambda(MutableState booleanState, int variant) {
        this.variant = variant;
        this.state = booleanState;
    }
}
