/*
 * Renders themed content through ThemeHolder.content as a composable Function2 that takes a
 * composer and a changed-flags integer. The captured settings and actions pass through unchanged,
 * plus one extra action that sets visibleState to true. That action is built once and kept in the
 * composer's remembered slots, so later runs reuse it.
 */
package app.ui;

import app.ui.content.ThemeState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.style.TextSettings;
import app.ui.style.IconStyle;
import app.state.ComposeContext;
import app.state.ComposeContextImpl;
import app.state.ComposerCache;
import app.main.ThemeHolder;

public final class ComposableContentLambda implements Function2 {
    public final ThemeState themeState;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final boolean secondFlag;
    public final Function1 callback;
    public final Function0 secondAction;
    public final TextSettings textSettings;
    public final IconStyle iconStyle;
    public final MutableState<Boolean> visibleState;

    public ComposableContentLambda(ThemeState themeState, boolean z, Function0 function0, boolean z2, Function1 function1, Function0 function02, TextSettings textSettings, IconStyle iconStyle, MutableState<Boolean> booleanState) {
        this.themeState = themeState;
        this.firstFlag = z;
        this.firstAction = function0;
        this.secondFlag = z2;
        this.callback = function1;
        this.secondAction = function02;
        this.textSettings = textSettings;
        this.iconStyle = iconStyle;
        this.visibleState = booleanState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // When the low two bits of the changed value equal 2 and the composer reports it can skip,
        // the group is skipped and nothing is rendered. For example 6 & 3 = 2 takes this path,
        // while values such as 3 or 0 fall through to rendering.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
            if (composerImpl.canSkip()) {
                composerImpl.skipGroup();
                return Unit.INSTANCE;
            }
        }
        ComposeContextImpl composerImpl2 = (ComposeContextImpl) composer;
        composerImpl2.startGroup(-18780037);
        Object cached = composerImpl2.nextRemembered();
        // The empty sentinel means nothing has been remembered in this slot yet, so a
        // BooleanStateLambda with variant 4, which writes true, is created and stored. Otherwise
        // the stored instance is reused.
        if (cached == ComposerCache.empty) {
            cached = new BooleanStateLambda(this.visibleState, 4);
            composerImpl2.remember(cached);
        }
        Function0 onShow = (Function0) cached;
        composerImpl2.endGroup(false);
        ThemeState themeState = this.themeState;
        IconStyle iconStyle = this.iconStyle;
        ThemeHolder.content(themeState, onShow, this.firstFlag, this.firstAction, this.secondFlag, this.callback, this.secondAction, this.textSettings, iconStyle, composerImpl2, 48);
        return Unit.INSTANCE;
    }
}
