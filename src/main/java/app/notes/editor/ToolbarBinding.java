/*
 * Stores all eleven arguments for DescriptorBuilder.Toolbar, including flags, and forwards them
 * with the supplied composer on each invocation.
 */
package app.notes.editor;

import app.ui.content.x2_2;

import app.descriptor.DescriptorBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToolbarBinding implements Function2 {
    /**
     * model and index go first to Toolbar, followed by the six callbacks, in the same order as the
     * constructor parameters.
     */
    public final x2_2 model;
    public final int index;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final Function1 onSecondaryChange;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onReset;
    public final boolean enabled;
    public final Function0 onAction;
    public final int flags;

    public ToolbarBinding(x2_2 model, int index, Function1 onValueChange, Function0 onClick, Function1 onSecondaryChange, Function0 onLongClick, Function0 onDismiss, Function0 onReset, boolean enabled, Function0 onAction, int flags) {
        this.model = model;
        this.index = index;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onSecondaryChange = onSecondaryChange;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onReset = onReset;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e0.p_2 composer = (e0.p_2) obj;
        ((Integer) obj2).intValue();
        // Only the flags are transformed: y receives flags with bit 1 set, so 6 becomes y(7). The
        // incoming Integer is unboxed and ignored, so a null second argument throws.
        int updated = e0.b_2.y(flags | 1);
        boolean isEnabled = enabled;
        Function0 function0 = onAction;
        DescriptorBuilder.Toolbar(model, index, onValueChange, onClick, onSecondaryChange, onLongClick, onDismiss, onReset, isEnabled, function0, composer, updated);
        return Unit.INSTANCE;
    }
}
