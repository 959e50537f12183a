/*
 * Draws an icon from either an ImageVector or an IconPainter held in the Object field $modifier.
 * The kind decides which: 0 calls IconContent.imageContent and any other kind calls
 * painterContent.
 */
package app.ui.content;

import app.compose.modifier.ComposeModifier;
import app.icons.ImageVector;
import app.painting.IconPainter;
import app.state.Composer;
import app.state.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match kind, because each branch casts it and a mismatch throws
     * ClassCastException when invoked.
     */
    public final Object $modifier;
    public final String $selected;
    public final ComposeModifier $enabled;
    public final long $modifier1;
    public final int $leadingIcon;
    public final int $$changed;

    public SurfaceContentLambda(Object modifier, String selected, ComposeModifier enabled, long modifier1,
                                int changed, int leadingIcon, int kind) {
        this.kind = kind;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$modifier1 = modifier1;
        this.$$changed = changed;
        this.$leadingIcon = leadingIcon;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The stored mask has its low bit set before updateChangedFlags; for example, 8
                // becomes 9. $leadingIcon goes through unchanged as the last argument.
                int changedFlags = ComposeUpdater.updateChangedFlags($$changed | 1);
                IconContent.imageContent((ImageVector) $modifier, $selected, $enabled, $modifier1, composer, changedFlags, $leadingIcon);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Flag handling is the same as for kind 0; only the cast and the target method
                // differ.
                int changedFlags = ComposeUpdater.updateChangedFlags($$changed | 1);
                IconContent.painterContent((IconPainter) $modifier, $selected, $enabled, $modifier1, composer, changedFlags, $leadingIcon);
                return Unit.INSTANCE;
            }
        }
    }
}
