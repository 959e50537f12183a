/*
 * Replays a SurfaceCore.render call whose content is an ElevationContent carrying the captured
 * elevation and inner composable, wrapped by composableLambda under a fixed key. The render runs
 * only when the composer's shouldExecute accepts the incoming mask; otherwise invoke skips to the
 * group end.
 */
package app.ui.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ui.SurfaceCore;
import app.state.Composer;
import app.state.ComposerImpl;
import app.ui.defaults.ElevationDefaults;
import app.ui.modifier.ComposableLambdas;
import app.ui.modifier.Modifier;
import app.ui.shape.Shape;

public final class ElevationLambda implements Function2 {
    public final long containerColor;
    public final Shape brush;
    public final float elevation;
    public final Modifier composable;

    public ElevationLambda(long containerColor, Shape brush, float elevation, Modifier composable) {
        float elevationDefault = ElevationDefaults.defaultElevation;

        this.containerColor = containerColor;
        this.brush = brush;
        this.elevation = elevation;
        this.composable = composable;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        int intVal = ((Number) arg2).intValue();
        // Example: a mask of 6 gives (6 & 3) == 2, so shouldExecute receives a flag of 0 and
        // false.
        boolean enabledFlag = (intVal & 3) != 2;
        int flag = intVal & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(flag, enabledFlag)) {
            Modifier modifier = this.composable;
            float defaultFlat = ElevationDefaults.defaultElevation;
            float elevation = this.elevation;
            Modifier mod2 = ComposableLambdas.composableLambda(-1767363041, new ElevationContent(elevation, modifier), composerImpl);
            Shape shape = this.brush;
            // The brush field is a Shape and goes in as the surface shape, next to the captured
            // container color.
            SurfaceCore.render(this.containerColor, shape, mod2, composerImpl, 384);
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
