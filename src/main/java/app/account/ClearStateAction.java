/*
 * A no-argument callback that sets the sign-in view model's state to false and returns Kotlin's
 * Unit, so it can be passed wherever a Kotlin () -> Unit lambda is expected.
 */
package app.account;

import app.sequence.SignInViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    public final SignInViewModel stateSetter;
    public final int kind;

    public ClearStateAction(SignInViewModel stateSetter, int kind) {
        this.kind = kind;
        this.stateSetter = stateSetter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                stateSetter.setState(false);
                return Unit.INSTANCE;
            default:
                stateSetter.setState(false);
                return Unit.INSTANCE;
        }
    }
}
