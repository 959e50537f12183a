/*
 * Composable prompt text for the PIN screen, written as a Kotlin three-argument function that
 * takes the boolean flag, the composer and the caller's change bits. Kind 0 shows "Enter your pin"
 * when a PIN exists and "Create pin" otherwise. Kind 1 shows "Enter new pin" or "Enter your pin".
 * Both branches run the same change-tracking steps before drawing 22-size text in the shared text
 * color.
 */
package app.account;

import app.ui.content.TextElements;

import app.state.ComposeContext;
import app.state.ComposeContextImpl;

import graphics.ColorConstants;

import app.ui2.ConstraintModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PinPromptContent implements Function3 {
    public final int kind;
    public PinPromptContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        switch (kind) {
            case 0: {
                boolean pinExists = (Boolean) obj;
                ComposeContext $composer = (ComposeContext) obj1;
                int $changed = ((Number) obj2).intValue();
                int $dirty = $changed;
                // When the caller leaves the flag's change bits (mask 6) empty, the composer is
                // asked instead. It records 4 if the flag changed since the last composition and 2
                // if it is the same.
                if (($changed & 6) == 0) {
                    $dirty |= ((((ComposeContextImpl) $composer).changed(pinExists)) ? 4 : 2);
                }
                // Skips the text when nothing changed and recomposition may be skipped.
                if (($dirty & 19) == 18 && ((ComposeContextImpl) $composer).isSkipping()) {
                    ((ComposeContextImpl) $composer).skipToGroupEnd();

                } else {
                    TextElements.text(pinExists ? "Enter your pin" : "Create pin", null, ColorConstants.textColor, ConstraintModifier.textSize(22), null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, $composer, 24960, 0, 262122);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean isPinSet = (Boolean) obj;
                ComposeContext $composer = (ComposeContext) obj1;
                int $changed = ((Number) obj2).intValue();
                int $dirty = $changed;
                if (($changed & 6) == 0) {
                    $dirty |= ((((ComposeContextImpl) $composer).changed(isPinSet)) ? 4 : 2);
                }
                // Worked case: the caller passes 16 and the flag is unchanged, so $dirty becomes
                // 16 | 2 = 18 and the mask test holds. Drawing is skipped if the composer is
                // skipping. If the flag changed, $dirty is 20, the test fails and the text is
                // drawn again.
                if (($dirty & 19) == 18 && ((ComposeContextImpl) $composer).isSkipping()) {
                    ((ComposeContextImpl) $composer).skipToGroupEnd();
                } else {
                    TextElements.text(isPinSet ? "Enter new pin" : "Enter your pin", null, ColorConstants.textColor, ConstraintModifier.textSize(22), null, null, null, 0, null, null, 0, 0, false, 0, 0, null, null, $composer, 24960, 0, 262122);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shared instances used by the composable wrappers: kind 0 is the entry prompt and kind 1 the
     * new-PIN prompt.
     */
    public static final PinPromptContent PIN_ENTRY = new PinPromptContent(0);
    public static final PinPromptContent NEW_PIN = new PinPromptContent(1);
}
