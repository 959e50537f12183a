/*
 * Calls one of two renderers with 23 captured values: kind 0 goes to ButtonContent.chipContent and
 * every other kind to ListContent.listContent. Both receive the same argument list, the given
 * composer and four change masks. Three of the masks pass through updateChangedFlags, the first
 * with its low bit forced on, and the fourth is forwarded as stored. The constructor takes kind
 * last, after the four masks. The forwarded values are passed in the same order as the
 * constructor's parameters.
 */
package app.ui.content;

import app.attach.AttachmentHolder;
import app.color.ColorScheme;
import app.compose.modifier.ComposeModifier;
import app.list.ListState;
import app.list.ScrollState;
import app.state.Composer;
import app.state.ComposeUpdater;
import app.ui.shape.Shape;
import com.google.firebase.firestore.core.e_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PagerContentLambda implements Function2 {
    /**
     * Selects the target renderer. Only 0 is tested, so any other value, negative ones included,
     * reaches listContent.
     */
    public final int $kind;
    public final String $modifier;
    public final Function1 $selected;
    public final ComposeModifier $enabled;
    public final boolean $modifier1;
    public final boolean $content;
    public final Shape $clickable;
    public final Function2 $icon;
    public final Function2 $title;
    public final Function2 $subtitle;
    public final Function2 $trailingContent;
    public final Function2 $leadingContent;
    public final Function2 $supportingContent;
    public final Function2 $colors;
    public final boolean $border;
    public final e_2 $callback;
    public final ListState $pointerEventListeners;
    public final ScrollState $scrollState;
    public final boolean $interactionSource;
    public final int $leadingIcon;
    public final int $trailingIcon;
    public final AttachmentHolder $containerColor;
    public final ColorScheme $supportingTextColor;
    public final ContentSpec $trailingIconColor;
    public final int $$changed;
    /**
     * $changed and $changed1 hold the constructor's changed1 and changed2 and serve as the second
     * and third masks.
     */
    public final int $changed;
    public final int $changed1;
    /**
     * The fourth mask, stored from the constructor's changed3 and handed on without
     * updateChangedFlags.
     */
    public final int $changed2;

    /**
     * Several parameters land in fields with other names: actions in $leadingContent, secureWindow
     * in $interactionSource and tonalElevation in $supportingTextColor. Because the call reads
     * them back in constructor order, each value still reaches the position it was given in.
     */
    public PagerContentLambda(String modifier, Function1 selected, ComposeModifier enabled, boolean modifier1, boolean content,
                               Shape clickable, Function2 icon, Function2 title, Function2 subtitle,
                               Function2 trailingContent, Function2 actions, Function2 contentColor, Function2 containerColor,
                               boolean border, e_2 callback, ListState pointerEventListeners,
                               ScrollState scrollState, boolean secureWindow, int leadingIcon, int trailingIcon,
                               AttachmentHolder supportingTextColor, ColorScheme tonalElevation, ContentSpec trailingIconColor,
                               int changed, int changed1, int changed2, int changed3, int kind) {
        this.$kind = kind;
        this.$modifier = modifier;
        this.$selected = selected;
        this.$enabled = enabled;
        this.$modifier1 = modifier1;
        this.$content = content;
        this.$clickable = clickable;
        this.$icon = icon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$trailingContent = trailingContent;
        this.$leadingContent = actions;
        this.$supportingContent = contentColor;
        this.$colors = containerColor;
        this.$border = border;
        this.$callback = callback;
        this.$pointerEventListeners = pointerEventListeners;
        this.$scrollState = scrollState;
        this.$interactionSource = secureWindow;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$containerColor = supportingTextColor;
        this.$supportingTextColor = tonalElevation;
        this.$trailingIconColor = trailingIconColor;
        this.$$changed = changed;
        this.$changed = changed1;
        this.$changed1 = changed2;
        this.$changed2 = changed3;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch ($kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Forcing the low bit turns a stored mask of 0 into 1, and one of 6 into 7, before
                // updateChangedFlags.
                int changedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
                int changedFlags1 = ComposeUpdater.updateChangedFlags(this.$changed);
                int changedFlags2 = ComposeUpdater.updateChangedFlags(this.$changed1);
                // chipContent takes the 23 values, the composer, the three updated masks and the
                // raw $changed2, in that order.
                ButtonContent.chipContent(this.$modifier, this.$selected, this.$enabled, this.$modifier1, this.$content, this.$clickable, this.$icon, this.$title, this.$subtitle, this.$trailingContent, this.$leadingContent, this.$supportingContent, this.$colors, this.$border, this.$callback, this.$pointerEventListeners, this.$scrollState, this.$interactionSource, this.$leadingIcon, this.$trailingIcon, this.$containerColor, this.$supportingTextColor, this.$trailingIconColor, composer, changedFlags, changedFlags1, changedFlags2, this.$changed2);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
                int changedFlags1 = ComposeUpdater.updateChangedFlags(this.$changed);
                int changedFlags2 = ComposeUpdater.updateChangedFlags(this.$changed1);
                // This branch passes the same argument list as the chipContent branch. Both
                // branches must be kept in step when a parameter is added, since each passes its
                // arguments by position.
                ListContent.listContent(this.$modifier, this.$selected, this.$enabled, this.$modifier1, this.$content, this.$clickable, this.$icon, this.$title, this.$subtitle, this.$trailingContent, this.$leadingContent, this.$supportingContent, this.$colors, this.$border, this.$callback, this.$pointerEventListeners, this.$scrollState, this.$interactionSource, this.$leadingIcon, this.$trailingIcon, this.$containerColor, this.$supportingTextColor, this.$trailingIconColor, composer, changedFlags, changedFlags1, changedFlags2, this.$changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
