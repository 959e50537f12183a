/*
 * Captures the nine arguments of one IconButtonCompose.render call and replays that call as a
 * Kotlin two-argument function taking a Composer and an int. Construction only stores the values.
 * Invoke casts the first argument to Composer, derives a fresh mask from the stored flags, calls
 * render with everything it captured plus the composer, and returns Unit.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.attach.AttachmentHolder;
import app.ui.geometry.ColorFilter;
import app.ui.layout.ComposeModifier;
import app.ui.modifier.Modifier;

public final class BoxLambda implements Function2 {
    public final Function0 contentProvider;
    public final ComposeModifier modifier;
    public final ColorFilter colors;
    public final long containerColor;
    public final long contentColor;
    public final PaddingValues shape;
    public final AttachmentHolder interactionSource;
    public final Modifier composable;
    /**
     * This is the mask kept from the original call. Invoke builds its mask from this field and
     * does not use the int passed to it.
     */
    public final int flags;

    public BoxLambda(Function0 contentProvider, ComposeModifier modifier, ColorFilter colors, long containerColor,
                     long contentColor, PaddingValues shape, AttachmentHolder interactionSource,
                     Modifier composable, int flags) {
        this.contentProvider = contentProvider;
        this.modifier = modifier;
        this.colors = colors;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.composable = composable;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is set on the stored mask before updateChangedFlags, so a stored value of 4 goes
        // in as 5. The second argument is then only unboxed, so a non-Number there fails with
        // ClassCastException.
        int value = ComposeUpdater.updateChangedFlags(this.flags | 1);
        ((Number) arg2).intValue();
        Modifier composable = this.composable;
        IconButtonCompose.render(this.contentProvider, this.modifier, this.colors, this.containerColor, this.contentColor,
                this.shape, this.interactionSource, composable, composer, value);
        return Unit.INSTANCE;
    }
}
