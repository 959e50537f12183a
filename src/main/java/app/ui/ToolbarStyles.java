/*
 * Wraps five ToolbarLambda instances in ComposableContent constants with fixed integer keys. The
 * constant names do not follow the wrapped kinds: CLEAR_STYLE holds ALL_FILTER, FILTER_STYLE holds
 * CLEAR_BUTTON and PLACEHOLDER_STYLE holds ADD_FILTER.
 */
package app.ui;

import app.compose.ComposableContent;

public abstract class ToolbarStyles {

    public static final ComposableContent FAB_STYLE = new ComposableContent(false, 883596253, ToolbarLambda.ADD_NOTE_BUTTON);
    public static final ComposableContent CLEAR_STYLE = new ComposableContent(false, -278821569, ToolbarLambda.ALL_FILTER);
    public static final ComposableContent SEARCH_STYLE = new ComposableContent(false, -213003084, ToolbarLambda.SEARCH_FIELD);
    public static final ComposableContent FILTER_STYLE = new ComposableContent(false, 1982821876, ToolbarLambda.CLEAR_BUTTON);
    public static final ComposableContent PLACEHOLDER_STYLE = new ComposableContent(false, 173463835, ToolbarLambda.ADD_FILTER);
}
