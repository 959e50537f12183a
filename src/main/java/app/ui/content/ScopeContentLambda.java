/*
 * Calls ListContent.scopeContent again with thirteen values captured at construction, the composer
 * it is handed, and two change masks run through updateChangedFlags. Values are forwarded in the
 * constructor's parameter order, which differs from the order in which the fields are declared.
 */
package app.ui.content;

import app.compose.ui.FloatPropertyAdapter;
import app.label.LabelItem;
import app.modifier.Modifier;
import app.state.Composer;
import app.state.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScopeContentLambda implements Function2 {
    public final Modifier $modifier;
    public final Function2 $content;
    public final Modifier $modifier1;
    public final boolean $enabled;
    public final Modifier $minHeight;
    public final Modifier $checked;
    public final PressState $state;
    public final FloatPropertyAdapter $supplier;
    public final Modifier $colors;
    public final Modifier $padding;
    public final Modifier $leadingIcon;
    public final Modifier $trailingIcon;
    public final LabelItem $scope;
    public final int $$changed;
    public final int $changed;

    public ScopeContentLambda(Function2 content, Modifier modifier,
                            Modifier modifier1, Modifier minHeight,
                            Modifier checked, Modifier colors,
                            Modifier padding, boolean enabled,
                            PressState state, FloatPropertyAdapter supplier,
                            Modifier leadingIcon, Modifier trailingIcon,
                            LabelItem scope, int $$changed, int $changed) {
        this.$content = content;
        this.$modifier = modifier;
        this.$modifier1 = modifier1;
        this.$minHeight = minHeight;
        this.$checked = checked;
        this.$colors = colors;
        this.$padding = padding;
        this.$enabled = enabled;
        this.$state = state;
        this.$supplier = supplier;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$scope = scope;
        this.$$changed = $$changed;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Only the first stored mask has its low bit set first; for example, 2 becomes 3. The
        // second mask goes to updateChangedFlags as stored.
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = ComposeUpdater.updateChangedFlags(this.$changed);
        // The composer argument is cast here rather than at the start, so a wrong type fails only
        // after both masks have been computed.
        ListContent.scopeContent(this.$content, this.$modifier, this.$modifier1, this.$minHeight, this.$checked, this.$colors, this.$padding, this.$enabled, this.$state, this.$supplier, this.$leadingIcon, this.$trailingIcon, this.$scope, (Composer) composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
