/*
 * A no-argument callback that sets the one-tap flag to true and then the sign-in view model's
 * state to true, returning Unit so it fits a Kotlin () -> Unit parameter.
 */
package app.account;

import onetap.OneTapState;

import app.sequence.SignInViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnableStateAction implements Function0 {
    public final OneTapState flagSetter;
    public final SignInViewModel stateSetter;
    public final int kind;

    public EnableStateAction(OneTapState flagSetter, SignInViewModel stateSetter, int kind) {
        this.kind = kind;
        this.flagSetter = flagSetter;
        this.stateSetter = stateSetter;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:

                // In every branch the flag is written before the state. Code that reacts at once
                // to the state change therefore already finds the flag set.
                flagSetter.setFlag(true);
                stateSetter.setState(true);
                return Unit.INSTANCE;
            case 1:
                flagSetter.setFlag(true);
                stateSetter.setState(true);
                return Unit.INSTANCE;
            case 2:
                flagSetter.setFlag(true);
                stateSetter.setState(true);
                return Unit.INSTANCE;
            default:
                flagSetter.setFlag(true);
                stateSetter.setState(true);
                return Unit.INSTANCE;
        }
    }
}
