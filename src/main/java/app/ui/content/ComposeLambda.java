/*
 * Replays one of two surface renders as a Kotlin two-argument function, chosen by the kind given
 * to the constructor. Kind 0 reads the label style from the LocalTheme composition local, wraps
 * the captured LabelItem and block in a ContentSlotLambda, and passes both to SurfaceCore.render.
 * Any other kind hands the captured shape and content function straight to ModalSurface.render.
 * Both branches first test the incoming mask and skip to the group end when the composer reports
 * no work.
 */
package app.ui.content;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.ui.ModalSurface;
import app.compose.ui.SurfaceCore;
import app.state.Composer;
import app.state.ComposerImpl;
import app.ui.ContentSlotLambda;
import app.ui.compose2.LabelItem;
import app.ui.modifier.ComposableLambdas;
import app.ui.modifier.Modifier;
import app.ui.shape.Shape;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final long duration;
    public final Object content;
    public final Function block;

    /**
     * The mode argument is stored in kind. Only 0 is treated specially; every other value takes
     * the ModalSurface path, so content must then be a Shape and block a Function2.
     */
    public ComposeLambda(long duration, Object content, Function block, int mode) {
        this.kind = mode;
        this.duration = duration;
        this.content = content;
        this.block = block;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                Function getter = this.block;

                Composer composer = (Composer) arg1;
                int intValue2 = ((Number) arg2).intValue();
                // Example: a mask of 2 gives (2 & 3) == 2, so shouldEmit is false and the low bit
                // is 0. A mask of 3 gives true and 1.
                boolean shouldEmit = (intValue2 & 3) != 2;
                int flags = intValue2 & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, shouldEmit)) {
                    Object suppressed = composerImpl.consume(LocalTheme.local);
                    Shape shape = ((ThemeConfig) suppressed).labelLarge;
                    // The label style from the theme becomes the surface shape, while the captured
                    // content and block go only into the inner slot.
                    Modifier lambda = ComposableLambdas.composableLambda(417635459, new ContentSlotLambda(7, (LabelItem) this.content, (Function3) getter), composerImpl);
                    SurfaceCore.render((long) this.duration, shape, lambda, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            } default: {
                Function block = this.block;

                Composer composer = (Composer) arg1;
                int intValue3 = ((Number) arg2).intValue();
                boolean shouldEmit = (intValue3 & 3) != 2;
                int flags = intValue3 & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(flags, shouldEmit)) {
                    Function2 content = (Function2) block;
                    ModalSurface.render((long) this.duration, (Shape) this.content, content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
