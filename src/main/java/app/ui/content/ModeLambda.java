/*
 * Replays one of two composables as a Kotlin two-argument function: mode 0 calls
 * DatePickerSurface.item, and mode 1 calls PasswordComposables.render. The constructor used fixes
 * the mode, and the generic state, handler and builder fields are cast back to the types that
 * constructor took. Both paths rebuild the mask from the stored flags with bit 0 set, so 8 goes in
 * as 9.
 */
package app.ui.content;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.account.PinComposables;
import app.password.PasswordComposables;
import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.anim.Painter;
import app.ui.modifier.Modifier;

public final class ModeLambda implements Function2 {
    /**
     * The constructor whose first argument is a long sets this to 1, and the one whose first
     * argument is onClick sets it to 0. Invoke sends every value other than 0 down the password
     * path.
     */
    public final int mode;
    public final Object state;
    public final Object handler;
    public final Function builder;
    public final long color;
    public final Function0 onClick;
    public final int flags;

    /**
     * Here state, handler and builder are all Function0 callbacks, passed to render in that order
     * after color and onClick.
     */
    public ModeLambda(long color, Function0 onClick, Function0 state,
                      Function0 handler, Function0 builder, int flags) {
        this.mode = 1;
        Modifier pinContent = PinComposables.pinEntryContent;
        this.color = color;
        this.onClick = onClick;
        this.state = state;
        this.handler = handler;
        this.builder = builder;
        this.flags = flags;
    }

    /**
     * Here state must be a ContentRenderer, handler a Painter and builder a Modifier, matching the
     * casts in the mode 0 branch.
     */
    public ModeLambda(Function0 onClick, long color, ContentRenderer state,
                      Painter handler, Modifier builder, int flags) {
        this.mode = 0;
        this.onClick = onClick;
        this.color = color;
        this.state = state;
        this.handler = handler;
        this.builder = builder;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) arg1;
                int value = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ((Number) arg2).intValue();
                Modifier modifier = (Modifier) this.builder;
                DatePickerSurface.item(this.onClick, this.color, (ContentRenderer) this.state,
                        (Painter) this.handler, modifier, composer, value);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) arg1;
                int value2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ((Number) arg2).intValue();
                Modifier modifier2 = PinComposables.pinEntryContent;
                Object builder = this.builder;
                Object handler = this.handler;
                long colorValue = this.color;
                PasswordComposables.render(colorValue, this.onClick, (Function0) this.state, (Function0) handler,
                        (Function0) builder, composer2, value2);
                return Unit.INSTANCE;
        }
    }
}
