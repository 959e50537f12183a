/*
 * Draws a button's "Copy" label in the given color, at the label font size of the current
 * typography, unless the composer lets it skip the group.
 */
package textselection

import foundation.ButtonContentScope
import app.ui.content.TextKt
import material.TypographyLocals
import material.TypographyStyles
import app.state.Composer
import app.state.ComposerImpl
import textstyle.TextAlignValue

class CopyButtonContent(
    private val color: Long,
    private val composableKey: Int
) : Function3<ButtonContentScope, Composer, Int, Unit> {
    override fun invoke(
        p1: ButtonContentScope,
        p2: Composer,
        p3: Int
    ) {
        val spanScaleX = p2
        // The label is drawn unless p3 masked with 81 equals exactly 16 and the composer is
        // skipping. For example, p3 = 16 while skipping goes to skipToGroupEnd, but p3 = 17 always
        // draws.
        if ((p3 and 81) != 16 || !(spanScaleX as ComposerImpl).skipping) {
            // The flags passed along come only from composableKey; p3 itself is not forwarded.
            TextKt.Text(
                "Copy",
                null,
                color,
                ((spanScaleX as ComposerImpl).consume(TypographyLocals.localTypography) as TypographyStyles)
                    .labelStyle.spanStyle.fontSize,
                null,
                null,
                null,
                0L,
                null,
                TextAlignValue(6),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                spanScaleX,
                ((composableKey shr 21) and 896) or 6,
                0,
                130546
            )
        } else {
            (spanScaleX as ComposerImpl).skipToGroupEnd()
        }
    }
}
