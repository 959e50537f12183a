/*
 * Routes one of seven composable calls through a single Function2 that takes a composer and a
 * changed-flags integer. Five constructors fill the same fields. Three of them fix the variant at
 * 6, 1 and 2, and two take it as the last argument. invoke casts state, target and extra to
 * whatever its branch expects. The two int fields change roles by branch: for 0, 4 and 5, value
 * becomes the normalized flag word and flags is passed on raw, while the other branches normalize
 * flags and pass value as data.
 */
package app.ui;

import com.drarotro.noteskeeper.model.firebase.Label;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeModifier;
import app.icons.IconRenderer;
import app.items.ItemRenderer;
import app.items.ItemSource;
import app.runtime.ComposableBlock;
import app.screens.ScreenAction;
import app.screens.ScreenState;
import app.screens.Screens;
import app.ui2.ComposeSections;
import app.sections.LabelRow;
import app.state.ComposeContext;
import app.state.ComposeUpdater;
import app.theme.ThemeConfig;
import app.theme.ThemeHelper;
import app.widgets.ContentScope;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int variant;
    public final int value;
    public final Object extra;
    public final Object state;
    public final Object target;
    public final int flags;

    /**
     * Fixes variant 6, which has no case of its own and runs the default branch. That branch calls
     * ComposeSections.titleBar with value, extra, state as the back action and target as the
     * modifier.
     */
    public ScreenContentLambda(int value, String extra, Function0 state, ComposeModifier target, int flags) {
        this.variant = 6;
        this.value = value;
        this.extra = extra;
        this.state = state;
        this.target = target;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                ComposeContext composer = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                // For example, value 0 and flags 2 pass normalizeFlags(1) as the first flag
                // argument and 2 unchanged as the last.
                int y2 = ComposeUpdater.normalizeFlags(this.value | 1);
                Function1 onSelect = (Function1) this.target;
                String title = (String) this.extra;
                int i = this.flags;
                IconRenderer.renderMapOptions((Map) this.state, onSelect, title, composer, y2, i);
                return Unit.INSTANCE;
            case 1:
                ComposeContext composer2 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y3 = ComposeUpdater.normalizeFlags(this.flags | 1);
                Screens.itemContent((ScreenState) this.state, this.target, this.value, this.extra, composer2, y3);
                return Unit.INSTANCE;
            case 2:
                ComposeContext composer3 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y4 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ComposableBlock content = (ComposableBlock) this.extra;
                Screens.keyedContent(this.state, this.value, (ScreenAction) this.target, content, composer3, y4);
                return Unit.INSTANCE;
            case 3:
                ComposeContext composer4 = (ComposeContext) obj;
                ((Integer) obj2).intValue();
                int y5 = ComposeUpdater.normalizeFlags(this.flags | 1);
                ((ItemRenderer) this.state).renderItem((ContentScope) this.target, (ItemSource) this.extra, this.value, composer4, y5);
                return Unit.INSTANCE;
            case 4:
                ComposeContext composer5 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y6 = ComposeUpdater.normalizeFlags(this.value | 1);
                Function1 callback = (Function1) this.target;
                int i2 = this.flags;
                ThemeHelper.applyTheme((ComposeModifier) this.state, (ThemeConfig) this.extra, callback, composer5, y6, i2);
                return Unit.INSTANCE;
            case 5:
                ComposeContext composer6 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y7 = ComposeUpdater.normalizeFlags(this.value | 1);
                Function1 callback2 = (Function1) this.target;
                int i3 = this.flags;
                LabelRow.content((Label) this.state, (Function0) this.extra, callback2, composer6, y7, i3);
                return Unit.INSTANCE;
            // Besides variant 6, any code passed to the generic constructors that is not 0 to 5
            // also lands here, and its fields must match titleBar's types.
            default:
                ComposeContext composer7 = (ComposeContext) obj;
                ((Integer) obj2).getClass();
                int y8 = ComposeUpdater.normalizeFlags(this.flags | 1);
                Function0 onBack = (Function0) this.state;
                ComposeModifier modifier = (ComposeModifier) this.target;
                ComposeSections.titleBar(this.value, (String) this.extra, onBack, modifier, composer7, y8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1 for Screens.itemContent. The arguments map to state, target, value, extra
     * and flags in that order.
     */
    public ScreenContentLambda(ScreenState state, Object target, int value, Object extra, int flags) {
        this.variant = 1;
        this.state = state;
        this.target = target;
        this.value = value;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Fixes variant 2 for Screens.keyedContent. Here value comes second and target is the
     * ScreenAction.
     */
    public ScreenContentLambda(Object state, int value, ScreenAction target, ComposableBlock extra, int flags) {
        this.variant = 2;
        this.state = state;
        this.value = value;
        this.target = target;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Generic form: the second argument becomes target, the third becomes extra, and the variant
     * comes last.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.variant = i3;
        this.state = obj;
        this.target = obj2;
        this.extra = obj3;
        this.value = i;
        this.flags = i2;
    }

    /**
     * Reverses the previous overload's mapping: the second argument becomes extra and the
     * Function1 becomes target. When the third argument's static type is Function1, Java overload
     * resolution picks this constructor as the more specific one, so callers must order their
     * arguments for this mapping.
     */
    public ScreenContentLambda(Object obj, Object obj2, Function1 function1, int i, int i2, int i3) {
        this.variant = i3;
        this.state = obj;
        this.extra = obj2;
        this.target = function1;
        this.value = i;
        this.flags = i2;
    }
}
