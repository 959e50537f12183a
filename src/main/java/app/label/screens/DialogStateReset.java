/*
 * Resets a pair of observable state holders when invoked, with the variant deciding which values
 * go into each. Variant 0 passes the first to O5.g_2.e with false and sets the second to null.
 * Variant 1 sets the first false and the second to a fresh empty f1.y_2. Variant 2 sets false then
 * true, and variant 3 or any other value sets true then false.
 */
package app.label.screens;

import app.state.f0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogStateReset implements Function0 {
    public final int variant;
    public final f0_2 dialogVisible;
    public final f0_2 inputState;

    public DialogStateReset(f0_2 dialogVisible, f0_2 inputState, int i) {
        this.variant = i;
        this.dialogVisible = dialogVisible;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        f0_2 inputState = this.inputState;
        f0_2 dialogVisible = this.dialogVisible;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                O5.g_2.e(dialogVisible, false);
                inputState.setValue(null);
                return unit;
            case 1:
                dialogVisible.setValue(Boolean.FALSE);
                // A new f1.y_2 is built on every call, so each reset stores its own instance
                // rather than a shared one.
                inputState.setValue(new f1.y_2("", 0L, 6));
                return unit;
            case 2:
                Boolean bool = Boolean.FALSE;
                dialogVisible.setValue(bool);
                inputState.setValue(Boolean.TRUE);
                return unit;
            case 3:
                dialogVisible.setValue(Boolean.TRUE);
                inputState.setValue(Boolean.FALSE);
                return unit;
            default:
                dialogVisible.setValue(Boolean.TRUE);
                inputState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
