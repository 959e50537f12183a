/*
 * Nine static instances render the toolbar's small pieces by kind: an add-note icon, search
 * placeholder text, a clear icon, All and + Add filter labels, and close, mode and calendar icons.
 * The ComposableContent constants in IconStyles and ToolbarStyles wrap these instances. Every
 * branch first skips to the group end when the low two bits of the flags equal 2 and the composer
 * is skipping; otherwise it draws, except kind 5, which draws nothing either way. Colors come from
 * LocalAppColors and text shapes from ShapeLocals, both read through the composer.
 */
package app.ui;

import app.vector.ImageVector;

import app.resources.ImageResources;

import app.datepicker.DatePickerComponents;

import app.text.Shape;

import app.state.Composer;
import app.state.CompositionLocal;
import app.state.ComposerImpl;

import app.ui.content.IconHelpers;
import app.ui.content.LocalAppColors;
import app.ui.content.ShapeLocals;
import app.ui.content.ShapeTokens;
import app.ui.content.TextKt;
import app.ui.content.ThemeColors;

import app.painting.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util.BitUtils;

import app.modifier.ComposeModifier;
import app.modifier.Modifier;

public final class ToolbarLambda implements Function2 {

    /**
     * Kinds 0 to 7 match their switch cases directly; CALENDAR_ICON uses kind 8, which reaches the
     * default branch, as would any other value.
     */
    public static final ToolbarLambda ADD_NOTE_BUTTON = new ToolbarLambda(0);
    public static final ToolbarLambda SEARCH_FIELD = new ToolbarLambda(1);
    public static final ToolbarLambda CLEAR_BUTTON = new ToolbarLambda(2);
    public static final ToolbarLambda ALL_FILTER = new ToolbarLambda(3);
    public static final ToolbarLambda ADD_FILTER = new ToolbarLambda(4);
    public static final ToolbarLambda CLOSE_ICON_ITEM = new ToolbarLambda(5);
    public static final ToolbarLambda MODE_ICON = new ToolbarLambda(6);
    public static final ToolbarLambda CLOSE_ICON = new ToolbarLambda(7);
    public static final ToolbarLambda CALENDAR_ICON = new ToolbarLambda(8);

    public final int kind;

    public ToolbarLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Flags are read once before the switch, so a p1 that is not a Number fails for every
        // kind, including kind 5.
        int flags = ((Number) p1).intValue();
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Example: flags 2 with a skipping composer skip the icon; flags 0 or 3 always
                // draw it.
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    ImageVector vectorPainter = BitUtils.addIcon();
                    Modifier companion = Modifier.companion;
                    ComposeModifier modifier = androidx.compose.foundation.layout.c_2.g(companion, 24);
                    IconHelpers.vectorIcon(vectorPainter, "Add Note", modifier, 0L, composer, 432, 8);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    CompositionLocal localShapes = ShapeLocals.LocalShapes;
                    // The placeholder text takes its shape from the ShapeTokens behind
                    // ShapeLocals.LocalShapes and its color from ThemeColors.placeholderColor.
                    Shape shape = ((ShapeTokens) ((ComposerImpl) composer).consume(localShapes)).shape;
                    TextKt.text("Search in notes...", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).placeholderColor,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, shape,
                            composer, 6, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // The clear button reuses the date picker's close vector but tints it with
                    // placeholderColor rather than iconTint.
                    ImageVector vectorPainter = DatePickerComponents.closeIcon();
                    IconHelpers.vectorIcon(vectorPainter, "Clear", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).placeholderColor,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    CompositionLocal localShapes = ShapeLocals.LocalShapes;
                    Shape shape = ((ShapeTokens) ((ComposerImpl) composer).consume(localShapes)).shape;
                    // Both filter labels pass 0L for color where the search placeholder passes
                    // placeholderColor; they share the same shape source.
                    TextKt.text("All", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, shape, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    CompositionLocal localShapes = ShapeLocals.LocalShapes;
                    Shape shape = ((ShapeTokens) ((ComposerImpl) composer).consume(localShapes)).shape;
                    TextKt.text("+ Add", null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, shape, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Kind 5 only runs the skip check and emits no content, so CLOSE_ICON_ITEM and the
                // IconStyles constant wrapping it draw nothing.
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Drawable resource id
                    Painter painter = ImageResources.painterResource(2131165321, composer, 0);
                    // Tinted with ThemeColors.iconTint, the same as the close and calendar icons.
                    IconHelpers.icon(painter, "Mode Icon", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).iconTint,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Same close vector as kind 2, but labelled Close Icon and tinted with
                    // iconTint.
                    ImageVector vectorPainter = DatePickerComponents.closeIcon();
                    IconHelpers.vectorIcon(vectorPainter, "Close Icon", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).iconTint,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
            // Handles kind 8 and any kind outside 0 to 7, drawing the calendar drawable.
            default: {
                Composer composer = (Composer) p0;
                if ((flags & 3) == 2 && ((ComposerImpl) composer).isSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else {
                    // Drawable resource id
                    Painter painter = ImageResources.painterResource(2131165310, composer, 0);
                    IconHelpers.icon(painter, "Calendar Icon", null,
                            ((ThemeColors) ((ComposerImpl) composer).consume(LocalAppColors.local)).iconTint,
                            composer, 48, 4);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
