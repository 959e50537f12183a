/*
 * Wraps four ToolbarLambda instances (close item, mode, close and calendar) in shared
 * ComposableContent constants, each with a fixed integer key and false as its first argument.
 */
package app.ui;

import app.compose.ComposableContent;

public abstract class IconStyles {

    public static final ComposableContent STYLE_A = new ComposableContent(false, 90380353, ToolbarLambda.CLOSE_ICON_ITEM);
    public static final ComposableContent STYLE_B = new ComposableContent(false, -438936713, ToolbarLambda.MODE_ICON);
    public static final ComposableContent STYLE_C = new ComposableContent(false, 2081641683, ToolbarLambda.CLOSE_ICON);
    public static final ComposableContent STYLE_D = new ComposableContent(false, -527526422, ToolbarLambda.CALENDAR_ICON);
}
