/*
 * Draws one of two toggle-dependent pieces of UI. Kind 0 shows a drawable icon labelled View Type
 * whose resource depends on enabled, and any other kind passes enabled on to
 * PinComposables.pinEntryContent. Both branches skip their body when the low two bits of the
 * incoming flags equal 2 and the composer reports that it is skipping.
 */
package app.ui;

import app.compose.ComposableContent;

import app.resources.ImageResources;

import app.state.Composer;
import app.state.ComposerImpl;

import app.ui.content.IconHelpers;
import app.ui.content.LocalAppColors;
import app.ui.content.ThemeColors;

import app.painting.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.account.PinComposables;

public final class ToggleIconLambda implements Function2 {
    public final int kind;
    public final boolean enabled;

    public ToggleIconLambda(boolean enabled, int kind) {
        this.kind = kind;
        // Only kind 1 reads the shared pin content during construction; every kind stores enabled
        // the same way.
        switch (kind) {
            case 1: {
                // Touches the shared content so its holder is initialized.
                ComposableContent content = PinComposables.pinEntryContent;
                this.enabled = enabled;
                return;
            }
            default:
                this.enabled = enabled;
                return;
        }
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int flags = ((Number) p1).intValue();
                // Example: flags 6 give 6 & 3 = 2 and may skip if the composer is skipping, while
                // flags 7 give 3 and always draw.
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Drawable resource ids
                    int iconRes = enabled ? 2131165330 : 2131165341;
                    // The painter is requested with flags 0, and the icon tint comes from the
                    // ThemeColors provided through LocalAppColors.
                    Painter painter = ImageResources.painterResource(iconRes, composer, 0);
                    IconHelpers.icon(painter, "View Type", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).iconTint,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                int flags = ((Number) p1).intValue();
                // The same skip test as kind 0; a non-Number p1 throws before either branch can
                // draw.
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The shared content is invoked with the stored enabled value, so two
                    // instances differ only in what they pass here.
                    PinComposables.pinEntryContent.invoke(enabled, composer, 6);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
