/*
 * Captures every argument of a DatePickerDialog.animatedMessageBar call, including the shared
 * MessageBarState and its config, so the call can be replayed with whatever Composer is supplied.
 * The incoming int p2 is ignored. Only changedKey is altered, by setting its lowest bit, and
 * localeListKey passes through unchanged.
 */
package textselection

import animation.NavigationEntry
import animation.NavigationRoute
import components.DatePickerDialog
import app.state.Composer
import graphics.ImageVector

class TextLayoutRecomposer(
    private val selectionState: MessageBarState,
    private val paragraphs: MessageBarConfig,
    private val icon: Long,
    private val trailingLabel: ImageVector,
    private val leadingIcon: ImageVector,
    private val semanticIdentifier: Int,
    private val semanticDescription: Int,
    private val semanticLabel: Long,
    private val semanticHint: Long,
    private val semanticCustom: Long,
    private val semanticColor: Long,
    private val semanticTooltip: NavigationRoute,
    private val semanticRole: NavigationEntry,
    private val semanticState: Float,
    private val semanticStateDescription: Float,
    private val trailingIcon: Boolean,
    private val changedKey: Int,
    private val localeListKey: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The stored values go through in their declared order, with the composer inserted just
        // before the two ints. Setting bit 0 turns a changedKey of 6 into 7 and leaves 7 as 7.
        DatePickerDialog.animatedMessageBar(
            selectionState,
            paragraphs,
            icon,
            trailingLabel,
            leadingIcon,
            semanticIdentifier,
            semanticDescription,
            semanticLabel,
            semanticHint,
            semanticCustom,
            semanticColor,
            semanticTooltip,
            semanticRole,
            semanticState,
            semanticStateDescription,
            trailingIcon,
            p1,
            changedKey or 1,
            localeListKey
        )
    }
}
