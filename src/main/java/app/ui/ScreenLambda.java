/*
 * Captures the full argument list of one of three screen-level calls and replays it when invoked
 * with a Composer. Kind 0 forwards to BitUtils.screen, kind 1 to BitUtils.listContent and kind 2
 * to ComposeHelpers.SignInScreen. Each constructor fixes its kind and stores its parameters in
 * shared, generically named fields whose names fit only kind 0's parameters. For the other kinds
 * they are plain slots. invoke casts the fields back to the constructor's types and sets the
 * lowest bit of the stored flags before ComposeUpdater.updateChangedFlags; it does not use the
 * value of the Integer argument.
 */
package app.ui;

import app.items.IconVector;
import app.items.LabelItem;

import app.messages.MessageBarState;

import app.signin.OneTapState;

import app.state.Composer;
import app.state.ComposeUpdater;

import app.ui.content.ScreenHeader;

import app.ui2.ComposeHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layout.LazyListState;

import app.util.BitUtils;

import app.modifier.ComposeModifier;
import app.modifier.ListModifier;

import app.screen.ScreenState;
import app.screen.ScreenViewModel;

import app.scroll.ListScope;

public final class ScreenLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ScreenHeader for kind 0, a ComposeModifier for kind 1 and a OneTapState for kind 2.
     */
    public final Object header;
    /**
     * Holds a Function0 for kinds 0 and 2 and a LazyListState for kind 1.
     */
    public final Object onBack;
    public final boolean enabled;
    /**
     * Holds a Function0 for kinds 0 and 2 and a LabelItem for kind 1.
     */
    public final Object onClick;
    public final boolean visible;
    /**
     * Typed as Function1 in every kind, so it is the only object field invoke passes without a
     * cast.
     */
    public final Function1 onChange;
    /**
     * Holds a Function0 for kind 0, an IconVector for kind 1 and a MessageBarState for kind 2.
     */
    public final Object onLongPress;
    /**
     * Holds a ScreenViewModel for kind 0, a ListModifier for kind 1 and a Function1 for kind 2.
     */
    public final Object viewModel;
    /**
     * Holds a ScreenState for kind 0, a ListScope for kind 1 and a Function1 for kind 2.
     */
    public final Object state;
    public final int flags;

    public ScreenLambda(ScreenHeader header, Function0 onBack, boolean enabled,
                        Function0 onClick, boolean visible, Function1 onChange,
                        Function0 onLongPress, ScreenViewModel viewModel,
                        ScreenState state, int flags) {
        this.kind = 0;
        this.header = header;
        this.onBack = onBack;
        this.enabled = enabled;
        this.onClick = onClick;
        this.visible = visible;
        this.onChange = onChange;
        this.onLongPress = onLongPress;
        this.viewModel = viewModel;
        this.state = state;
        this.flags = flags;
    }

    /**
     * Kind 1 constructor; its parameter order differs from the field order, with the LabelItem
     * third and the enabled boolean fourth, and invoke restores this same order.
     */
    public ScreenLambda(ComposeModifier header, LazyListState onBack,
                        LabelItem onClick, boolean enabled, IconVector onLongPress,
                        ListModifier viewModel, ListScope state, boolean visible,
                        Function1 onChange, int flags) {
        this.kind = 1;
        this.header = header;
        this.onBack = onBack;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onLongPress = onLongPress;
        this.viewModel = viewModel;
        this.state = state;
        this.visible = visible;
        this.onChange = onChange;
        this.flags = flags;
    }

    /**
     * Kind 2 constructor; the leading boolean goes to enabled and the fourth parameter to visible,
     * matching the first and fourth positions of SignInScreen.
     */
    public ScreenLambda(boolean enabled, OneTapState header, MessageBarState onLongPress,
                        boolean visible, Function0 onBack, Function1 onChange,
                        Function1 viewModel, Function1 state, Function0 onClick, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.header = header;
        this.onLongPress = onLongPress;
        this.visible = visible;
        this.onBack = onBack;
        this.onChange = onChange;
        this.viewModel = viewModel;
        this.state = state;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Example: stored flags 4 become 5 before the update; the same derivation is
                // repeated in every branch.
                int changed = ComposeUpdater.updateChangedFlags(flags | 1);
                BitUtils.screen(
                        (ScreenHeader) header,
                        (Function0) onBack,
                        enabled,
                        (Function0) onClick,
                        visible,
                        onChange,
                        (Function0) onLongPress,
                        (ScreenViewModel) viewModel,
                        (ScreenState) state,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).getClass();
                int changed = ComposeUpdater.updateChangedFlags(flags | 1);
                // The order matches the kind 1 constructor, not the field declarations: header,
                // onBack, onClick, enabled, onLongPress, viewModel, state, visible, onChange.
                BitUtils.listContent(
                        (ComposeModifier) header,
                        (LazyListState) onBack,
                        (LabelItem) onClick,
                        enabled,
                        (IconVector) onLongPress,
                        (ListModifier) viewModel,
                        (ListScope) state,
                        visible,
                        onChange,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
            // Reached only by instances from the kind 2 constructor, since no constructor sets a
            // kind other than 0, 1 or 2.
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changed = ComposeUpdater.updateChangedFlags(flags | 1);
                ComposeHelpers.SignInScreen(
                        enabled,
                        (OneTapState) header,
                        (MessageBarState) onLongPress,
                        visible,
                        (Function0) onBack,
                        onChange,
                        (Function1) viewModel,
                        (Function1) state,
                        (Function0) onClick,
                        composer,
                        changed
                );
                return Unit.INSTANCE;
            }
        }
    }
}
