/*
 * Forwards a composable call to one of seven targets chosen by a variant code, as a Function2 that
 * takes a composer and a changed-flags integer. The constructor stores a single target object and
 * a flags word. invoke casts the target to the type its variant expects, passes it on with the
 * composer and the adjusted flags, then returns Unit.INSTANCE. A target of the wrong type fails
 * with ClassCastException only when invoke runs, not at construction.
 */
package app.ui;

import app.input.ScreenHolder;

import app.input.KeyMatcher;

import app.ui.content.ContentSlot;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.icons.IconRenderer;
import app.compose.ComposeModifier;
import app.datepicker.DatePickerComponents;
import app.account.NavigationAction;
import app.layout.ComposeModifierHolder;
import app.search.SearchController;
import app.state.ComposeContext;
import app.state.ComposeUpdater;
import app.widgets.StateHolder;

public final class ComposeActionLambda implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int variant;
    /**
     * Held as Object and cast per variant: LocalDate for 0, NavigationAction for 1,
     * ComposeModifier for 2, SearchController for 3, ScreenHolder for 4, ContentSlot for 5, and
     * StateHolder for every other code.
     */
    public final Object target;
    public final int flags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                // Every branch sets bit 0 of the stored flags before normalizing, so flags 6
                // become 7 and flags 7 stay 7 before ComposeUpdater.normalizeFlags sees them.
                int y2 = ComposeUpdater.normalizeFlags(this.flags | 1);
                LocalDate it = (LocalDate) this.target;
                IconRenderer.renderDate(it, composer, y2);
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y3 = ComposeUpdater.normalizeFlags(this.flags | 1);
                NavigationAction it2 = (NavigationAction) this.target;
                DatePickerComponents.content(it2, composer2, y3);
                return Unit.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y4 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ComposeModifier it3 = (ComposeModifier) this.target;
                ComposeModifierHolder.render(it3, composer3, y4);
                return Unit.INSTANCE;
            case 3:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y5 = ComposeUpdater.normalizeFlags(this.flags | 1);
                SearchController it4 = (SearchController) this.target;
                KeyMatcher.content(it4, composer4, y5);
                return Unit.INSTANCE;
            case 4:
                ComposeContext composer5 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y6 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ScreenHolder it5 = (ScreenHolder) this.target;
                it5.render(composer5, y6);
                return Unit.INSTANCE;
            case 5:
                ComposeContext composer6 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y7 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ContentSlot it6 = (ContentSlot) this.target;
                it6.render(composer6, y7);
                return Unit.INSTANCE;
            // Any code other than 0 to 5 lands here and expects a StateHolder target.
            default:
                ComposeContext composer7 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y8 = ComposeUpdater.normalizeFlags(this.flags | 1);
                StateHolder it7 = (StateHolder) this.target;
                it7.render(composer7, y8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mind the order: target first, then flags, then variant.
     */
    public ComposeActionLambda(Object obj, int i, int i2) {
        this.variant = i2;
        this.target = obj;
        this.flags = i;
    }
}
