/*
 * Captures the arguments of one IconButtonCompose.renderWithStyle call and replays it as a Kotlin
 * two-argument function. It keeps two masks: changed, rebuilt with bit 0 set, and defaultFlags,
 * passed through updateChangedFlags as stored. The incoming int is only unboxed.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.attach.AttachmentHolder;
import app.ui.defaults.ElevationDefaults;
import app.ui.geometry.ColorFilter;
import app.ui.layout.ComposeModifier;
import app.ui.modifier.Modifier;
import app.ui.shape.Shape;

public final class TextLambda implements Function2 {
    public final Function0 content;
    public final Shape style;
    public final float alpha;
    public final ComposeModifier modifier;
    public final ColorFilter colors;
    public final long containerColor;
    public final long contentColor;
    public final PaddingValues shape;
    public final AttachmentHolder interactionSource;
    public final Modifier composable;
    /**
     * This is the call-site mask. Invoke sets bit 0 before updateChangedFlags, so 0 becomes 1.
     */
    public final int changed;
    /**
     * This is the defaults mask. It goes through updateChangedFlags without bit 0 being forced, so
     * the captured bits pass in as they are.
     */
    public final int defaultFlags;

    public TextLambda(Function0 content, Shape style, float alpha, ComposeModifier modifier,
                      ColorFilter colors, long containerColor, long contentColor, PaddingValues shape,
                      AttachmentHolder interactionSource, Modifier composable, int changed, int defaultFlags) {
        float flatTones = ElevationDefaults.defaultElevation;

        this.content = content;
        this.style = style;
        this.alpha = alpha;
        this.modifier = modifier;
        this.colors = colors;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.shape = shape;
        this.interactionSource = interactionSource;
        this.composable = composable;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int value = ComposeUpdater.updateChangedFlags(this.changed | 1);
        int value2 = ComposeUpdater.updateChangedFlags(this.defaultFlags);
        ((Number) arg2).intValue();
        float defaultFlat = ElevationDefaults.defaultElevation;
        Modifier flatElevation = this.composable;
        // The arguments return in constructor order, followed by the composer and the two rebuilt
        // masks.
        IconButtonCompose.renderWithStyle(this.content, this.style, this.alpha, this.modifier, this.colors,
                this.containerColor, this.contentColor, this.shape, this.interactionSource, flatElevation,
                composer, value, value2);
        return Unit.INSTANCE;
    }
}
