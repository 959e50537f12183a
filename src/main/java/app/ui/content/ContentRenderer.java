/*
 * Renders a chip whose colors follow its selected and enabled flags. Calling invoke with a
 * composer and an int mask either draws the chip through ChipContent.chip or skips to the end of
 * the group. Every input is fixed at construction in final fields. TextStyleState supplies
 * container, content and border colors for the unselected, disabled and enabled cases.
 */
package app.ui.content;

import app.label.InteractionSource;
import app.modifier.Modifier;
import app.state.Composer;
import app.state.ComposerImpl;
import app.ui.shape.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final TextStyleState state;
    public final boolean selected;
    public final boolean enabled;
    public final Modifier colors;
    public final Shape shape;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final float elevation;
    public final InteractionSource interactionSource;

    public ContentRenderer(TextStyleState state, boolean selected, boolean enabled, Modifier colors,
                           Shape shape, Function2 leadingContent, Function2 trailingContent, float elevation,
                           InteractionSource interactionSource) {
        this.state = state;
        this.selected = selected;
        this.enabled = enabled;
        this.colors = colors;
        this.shape = shape;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Number) changedObj).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // shouldExecute receives the mask's low bit and whether its two low bits differ from 2.
        // For example, changed = 6 gives 0 and false, and changed = 3 gives 1 and true. When it
        // returns false, skipToGroupEnd runs instead of drawing.
        if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
            TextStyleState state = this.state;
            boolean selected = this.selected;
            boolean enabled = this.enabled;
            // The selected and enabled flags pick which of the state's colors are used.
            long background = !selected ? state.unselectedContainer : (!enabled ? state.disabledContainer : state.enabledContainer);
            long content = !selected ? state.unselectedContent : (!enabled ? state.disabledContent : state.enabledContent);
            long border = !selected ? state.unselectedBorder : (!enabled ? state.disabledBorder : state.enabledBorder);
            // The content color comes after the leading and trailing slots, not next to the
            // background. Background, content and border are all long values, so a swapped
            // argument still compiles; keep this order.
            ChipContent.chip(colors, shape, background, leadingContent, trailingContent, content, border, elevation, interactionSource, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
