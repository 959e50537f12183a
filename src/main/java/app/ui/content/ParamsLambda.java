/*
 * Captures the ten arguments of one ElevatedSurface.render call and replays it as a Kotlin
 * two-argument function. Invoke only unboxes the int it is given. It rebuilds the mask from the
 * stored changed value and hands every captured field back in the original order, together with
 * the composer.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.compose2.InteractionSource;
import app.ui.modifier.Modifier;
import app.ui.shape.Shape;

public final class ParamsLambda implements Function2 {
    public final Modifier composable;
    public final Shape brush;
    public final long containerColor;
    public final Function2 startContent;
    public final Function2 endContent;
    public final long contentColor;
    public final long borderColor;
    public final float elevation;
    public final InteractionSource shape;
    public final int changed;

    public ParamsLambda(Modifier composable, Shape brush, long containerColor, Function2 startContent,
                        Function2 endContent, long contentColor, long borderColor, float elevation,
                        InteractionSource shape, int changed) {
        this.composable = composable;
        this.brush = brush;
        this.containerColor = containerColor;
        this.startContent = startContent;
        this.endContent = endContent;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.elevation = elevation;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // Bit 0 is set before updateChangedFlags, so a stored changed of 0 becomes 1 and a stored
        // 2 becomes 3.
        int value = ComposeUpdater.updateChangedFlags(this.changed | 1);
        ((Number) arg2).intValue();
        Modifier modifier = this.composable;
        float elevationValue = this.elevation;
        InteractionSource source = this.shape;
        // The argument order mirrors the constructor exactly. Elevation and source are read into
        // locals first but go in unchanged.
        ElevatedSurface.render(modifier, this.brush, this.containerColor, this.startContent,
                this.endContent, this.contentColor, this.borderColor, elevationValue, source, composer, value);
        return Unit.INSTANCE;
    }
}
