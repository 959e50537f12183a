/*
 * Produces a default value selected by a variant code, as a no-argument Function0 with no other
 * state. Depending on the code it returns a shared singleton, a freshly allocated object, a boxed
 * constant, null or Unit.INSTANCE, and one code throws. Callers that compare results by identity
 * should note that codes 1, 3, 11, 12, 24, 27, 28 and the default construct a new object on every
 * call.
 */
package app.ui;

import app.search.SearchDefaults;
import app.search.SearchLocals;

import app.ui.content.ColorSchemes;
import app.ui.content.ComposeContentHolder;
import app.ui.content.ContentDefaults;
import app.ui.content.CornerPresets;
import app.ui.content.PaletteLocals;
import app.ui.content.PopupState;
import app.ui.content.PressDefaults;
import app.ui.content.PrimaryPalette;
import app.ui.content.SecondaryPalette;
import app.ui.content.ShapeSet;
import app.ui.content.SurfaceDefaults;
import app.ui.content.ThemeComposables;

import app.state.CounterState;
import app.state.DynamicLocal;
import app.state.StaticLocal;

import app.destinations.PrimaryEntry;
import app.destinations.QuaternaryEntry;
import app.destinations.QuinaryEntry;
import app.destinations.SecondaryEntry;
import app.destinations.TertiaryEntry;
import app.input.InputHolder;
import app.layout.Dimens;
import app.nodes.NodeKey;
import app.sections.PackedValue;
import app.sections.SizeValue;
import app.text.TextLocals;

import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class DefaultValueProvider implements Function0 {
    // Selects which default value this provider returns.
    public final int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Codes 0 and 9 both return Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                return new Dimens(0, 0, 0, 0);
            case 2:
                // Any caller whose provider reaches code 2 gets an IllegalStateException rather
                // than a value.
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 3:
                return new CounterState(0);
            case 4:
                return PrimaryEntry.instance;
            case 5:
                return SecondaryEntry.instance;
            case 6:
                return TertiaryEntry.instance;
            case 7:
                return QuaternaryEntry.instance;
            case 8:
                return QuinaryEntry.instance;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Codes 10, 13 and 15 all produce null, so callers using those codes must accept a
                // null default.
                StaticLocal local = InputHolder.local;
                return null;
            case 11:
                return new PackedValue(0L);
            case 12:
                return new PackedValue(0L);
            case 13:
                DynamicLocal local2 = TextLocals.local;
                return null;
            case 14:
                // Returns the kotlinx.coroutines IO dispatcher, which is a shared dispatcher and
                // not a new one.
                return Dispatchers.getIO();
            case 15:
                DynamicLocal local3 = SearchLocals.local;
                return null;
            case 16:
                return SearchDefaults.instance;
            case 17:
                float baseValue = ComposeContentHolder.baseValue;
                return SurfaceDefaults.instance;
            case 18:
                DynamicLocal local4 = PaletteLocals.local;
                return PrimaryPalette.instance;
            case 19:
                DynamicLocal local5 = PaletteLocals.local;
                return SecondaryPalette.instance;
            case 20:
                return ColorSchemes.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, -1, 65535);
            // Boxed constants: codes 21 and 23 give Boolean.TRUE, 25 gives Boolean.FALSE, and 22
            // gives 1.0f.
            case 21:
                StaticLocal local6 = ColorSchemes.local;
                return Boolean.TRUE;
            case 22:
                return Float.valueOf(1.0f);
            case 23:
                NodeKey key = PressDefaults.key;
                return Boolean.TRUE;
            case 24:
                return new SizeValue(48);
            case 25:
                StaticLocal local7 = ThemeComposables.localFlag;
                return Boolean.FALSE;
            case 26:
                return ContentDefaults.instance;
            case 27:
                // Draws a new random UUID on each invocation instead of reusing one.
                return UUID.randomUUID();
            case 28:
                return new PopupState();
            // Any code outside 0 to 28, negatives included, returns a new ShapeSet of the five
            // corner presets in the order tiny, small, medium, large, huge.
            default:
                return new ShapeSet(CornerPresets.tiny, CornerPresets.small, CornerPresets.medium, CornerPresets.large, CornerPresets.huge);
        }
    }

    /**
     * The code is stored as given, with no range check.
     */
    public DefaultValueProvider(int i) {
        this.variant = i;
    }
}
