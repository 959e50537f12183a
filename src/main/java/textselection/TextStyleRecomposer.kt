/*
 * Captures every argument of a DatePickerDialog.messageBar call, from the modifier,
 * MessageBarState and config through the navigation route and entry, so the call can be replayed
 * with whatever Composer is supplied. The incoming int p2 is ignored, and the call gets a single
 * flags value: textStyle with its lowest bit set.
 */
package textselection

import animation.NavigationEntry
import animation.NavigationRoute
import components.DatePickerDialog
import layout.Modifier
import modifier.ComposeModifier
import app.state.Composer
import graphics.ImageVector

class TextStyleRecomposer(
    private val text: ComposeModifier,
    private val recomposer: MessageBarState,
    private val target: MessageBarConfig,
    private val layoutMode: Long,
    private val spanStart: Boolean,
    private val spanEnd: ImageVector,
    private val spanFlags: ImageVector,
    private val spanColor: Int,
    private val spanSize: Int,
    private val spanWeight: Long,
    private val spanStyle: Long,
    private val spanDecoration: Long,
    private val spanOffsetX: Long,
    private val spanOffsetY: Long,
    private val spanScaleX: NavigationRoute,
    private val spanScaleY: NavigationEntry,
    private val enabled: Float,
    private val modifier: Float,
    private val paragraphStyle: Modifier,
    private val textStyle: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The arguments pass through in their declared order, with the composer placed after
        // paragraphStyle and before the flags. Setting bit 0 turns a textStyle of 8 into 9 and
        // leaves odd values unchanged.
        DatePickerDialog.messageBar(
            text,
            recomposer,
            target,
            layoutMode,
            spanStart,
            spanEnd,
            spanFlags,
            spanColor,
            spanSize,
            spanWeight,
            spanStyle,
            spanDecoration,
            spanOffsetX,
            spanOffsetY,
            spanScaleX,
            spanScaleY,
            enabled,
            modifier,
            paragraphStyle,
            p1,
            textStyle or 1
        )
    }
}
