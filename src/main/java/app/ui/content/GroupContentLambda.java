/*
 * Calls ButtonContent.groupContent again with the arguments captured at construction, the composer
 * it is given, and two change masks derived from the stored ones. Fields are forwarded in the same
 * positional order in which the constructor takes them. A field's name therefore does not decide
 * which groupContent parameter it fills; only its position does.
 */
package app.ui.content;

import app.compose.ui.FloatPropertyAdapter;
import app.label.LabelItem;
import app.modifier.Modifier;
import app.state.Composer;
import app.state.ComposeUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupContentLambda implements Function2 {
    public final Modifier $modifier;
    public final Function2 $content;
    public final Modifier $onClick;
    public final Modifier $enabled;
    public final Modifier $selected;
    public final Modifier $colors;
    public final Modifier $elevation;
    public final boolean $modifier1;
    public final PressState $icon;
    public final FloatPropertyAdapter $border;
    public final Function1 $label;
    public final Modifier $textStyle;
    public final Modifier $padding;
    public final LabelItem $leadingIcon;
    public final int $$changed;
    public final int $$changed1;

    public GroupContentLambda(Function2 content, Modifier modifier1, Modifier modifier2, Modifier modifier3,
                            Modifier modifier4, Modifier modifier5, Modifier modifier6, boolean modifier,
                            PressState icon, FloatPropertyAdapter border, Function1 label, Modifier modifier7,
                            Modifier modifier8, LabelItem leadingIcon, int $$changed, int $$changed1) {
        this.$content = content;
        this.$modifier = modifier1;
        this.$onClick = modifier2;
        this.$enabled = modifier3;
        this.$selected = modifier4;
        this.$colors = modifier5;
        this.$elevation = modifier6;
        this.$modifier1 = modifier;
        this.$icon = icon;
        this.$border = border;
        this.$label = label;
        this.$textStyle = modifier7;
        this.$padding = modifier8;
        this.$leadingIcon = leadingIcon;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the first mask has its low bit forced on before updateChangedFlags; for example, 4
        // becomes 5. The second mask is passed through unmodified.
        int changedFlags = ComposeUpdater.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = ComposeUpdater.updateChangedFlags(this.$$changed1);
        // To add or reorder a parameter, change the constructor, the fields and this call
        // together, because every argument is matched by position.
        ButtonContent.groupContent(this.$content, this.$modifier, this.$onClick, this.$enabled, this.$selected, this.$colors, this.$elevation, this.$modifier1, this.$icon, this.$border, this.$label, this.$textStyle, this.$padding, this.$leadingIcon, composer, changedFlags, changedFlags1);
        return Unit.INSTANCE;
    }
}
