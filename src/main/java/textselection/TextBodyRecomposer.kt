/*
 * Captures every argument of a DatePickerDialog.messageContent call, so the call can be replayed
 * with whatever Composer is supplied. The incoming int p2 is ignored. The call always gets
 * restartFlag with its lowest bit set, plus the stored modifierKey unchanged.
 */
package textselection

import components.DatePickerDialog
import app.state.Composer
import graphics.ImageVector

class TextBodyRecomposer(
    private val title: String,
    private val content: String,
    private val trailingLabel: ImageVector,
    private val leadingIcon: ImageVector,
    private val semanticIdentifier: Int,
    private val semanticDescription: Int,
    private val semanticLabel: Long,
    private val semanticHint: Long,
    private val semanticCustom: Long,
    private val semanticTooltip: Long,
    private val leadingIconEnd: Float,
    private val trailingIconEnd: Float,
    private val trailingIconDescription: Boolean,
    private val restartFlag: Int,
    private val modifierKey: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // The arguments pass through in their stored order with the composer inserted before the
        // two ints. ORing with 1 forces bit 0 on whatever its stored value: 4 becomes 5, and 5
        // stays 5.
        DatePickerDialog.messageContent(
            title,
            content,
            trailingLabel,
            leadingIcon,
            semanticIdentifier,
            semanticDescription,
            semanticLabel,
            semanticHint,
            semanticCustom,
            semanticTooltip,
            leadingIconEnd,
            trailingIconEnd,
            trailingIconDescription,
            p1,
            restartFlag or 1,
            modifierKey
        )
    }
}
