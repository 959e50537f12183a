/*
 * Replays either a DatePickerSurface.card call or a Surface.layout call as a Kotlin two-argument
 * function, and the constructor used picks which. The five generic slots p1 to p5 hold differently
 * typed values in each mode and are cast back in invoke. A slot's meaning therefore depends
 * entirely on mode.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.compose2.CardStyle;
import app.ui.geometry.ColorFilter;
import app.ui.border.BorderStroke;
import app.ui.layout.ComposeModifier;
import app.ui.modifier.Modifier;

public final class DualModeLambda implements Function2 {
    public final int mode;
    /**
     * In mode 0 this is the mask fed to updateChangedFlags. In mode 1 it is a plain int passed as
     * the first argument of Surface.layout.
     */
    public final int changed;
    public final Object p1;
    public final Object p2;
    public final Object p3;
    public final Object p4;
    public final Object p5;
    public final Modifier composable;
    /**
     * In mode 0 this is passed through unchanged as the last card argument. In mode 1 it is the
     * mask fed to updateChangedFlags.
     */
    public final int flags;

    public DualModeLambda(ComposeModifier p1, ColorFilter p2, ULongQuad p3, FloatQuint p4,
                          BorderStroke p5, Modifier composable, int changed, int flags) {
        this.mode = 0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.composable = composable;
        this.changed = changed;
        this.flags = flags;
    }

    public DualModeLambda(int changed, Function2 p1, Modifier composable, Function2 p2,
                          Function2 p3, CardStyle p4, Function2 p5, int flags) {
        this.mode = 1;
        this.changed = changed;
        this.p1 = p1;
        this.composable = composable;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) arg1;
                // Bit 0 is set before updateChangedFlags, so a changed value of 6 goes in as 7.
                // flags reaches card untouched.
                int value = ComposeUpdater.updateChangedFlags(this.changed | 1);
                ((Number) arg2).intValue();
                Modifier modifier = this.composable;
                int defaultFlags = this.flags;
                DatePickerSurface.card((ComposeModifier) this.p1, (ColorFilter) this.p2,
                        (ULongQuad) this.p3, (FloatQuint) this.p4, (BorderStroke) this.p5,
                        modifier, composer, value, defaultFlags);
                return Unit.INSTANCE;
            // Only the second constructor sets a mode other than 0, so it alone reaches this
            // branch, and its Function2 and CardStyle slots match the casts below.
            default:
                Composer composer2 = (Composer) arg1;
                int value2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
                ((Number) arg2).intValue();
                Modifier modifier2 = this.composable;
                Object style = this.p4;
                Object action = this.p5;
                Surface.layout(this.changed, (Function2) this.p1, modifier2, (Function2) this.p2,
                        (Function2) this.p3, (CardStyle) style, (Function2) action, composer2, value2);
                return Unit.INSTANCE;
        }
    }
}
