/*
 * Wraps a content function with a color. On invoke, each kind asks the composer whether to run,
 * skips to the end of the group if not, and otherwise hands $color and $content on. Kinds 0 and 1
 * behave the same, as do kind 2 and all others, so the kind only chooses between the two hand-off
 * routes.
 */
package app.ui.content;

import app.color.ColorValue;
import app.compose.ui.ComposeDefaults;
import app.state.Composer;
import app.state.ComposerImpl;
import app.state.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Kinds 0 and 1 provide the color to the content through ColorProviders; the other kinds
// hand both to ComposeDefaults.content.
public final class SwitchableContentLambda implements Function2 {
    public final int $kind;
    public final Function2 $content;
    public final long $color;

    public SwitchableContentLambda(int kind, long color, Function2 content) {
        this.$kind = kind;
        this.$color = color;
        this.$content = content;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        // Only 0, 1 and 2 are matched explicitly; any other value, negative ones included, takes
        // the default branch.
        switch ($kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The first argument is the mask's low bit, and the second is false only when its
                // two low bits equal 2. So changed = 2 passes (0, false) and changed = 1 passes
                // (1, true).
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // A new ColorValue wrapping $color is built on each run and provided together
                    // with $content.
                    ComposeUpdater.provide(ColorProviders.provider.provide(new ColorValue($color)), $content, composerImpl, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeUpdater.provide(ColorProviders.provider.provide(new ColorValue($color)), $content, composerImpl, 8);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Here the raw long color goes straight to ComposeDefaults.content without a
                    // ColorValue wrapper.
                    ComposeDefaults.content($color, $content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                int changed = ((Number) changedObj).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ComposeDefaults.content($color, $content, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
