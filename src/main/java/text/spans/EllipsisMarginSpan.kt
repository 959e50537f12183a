/*
 * A leading-margin span that reserves no indent but shifts the canvas horizontally while drawing
 * the last line, when that line is ellipsized. The shift is the sum of the left and right ellipsis
 * paddings from ImageResources.
 */
package text.spans

import textlayout.ImageResources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan() : LeadingMarginSpan {
    /**
     * Zero width leaves the line layout unchanged, so the shift happens only at draw time.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 0
    }

    override fun drawLeadingMargin(
        c: Canvas?,
        p: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Without a layout or a paint, nothing is translated.
        if(layout != null && p != null) {
            val line = layout.getLineForOffset(start)
            // Only the last line, when ellipsized, is shifted by its ellipsis padding.
            if(line == layout.lineCount - 1 && layout.getEllipsisCount(line) > 0) {
                val shiftX = ImageResources.leftEllipsisPadding(layout, line, p)
                val extra = ImageResources.rightEllipsisPadding(layout, line, p)
                // The translation is skipped when the two paddings add up to zero.
                val xEllipsisPosition = shiftX + extra
                if(xEllipsisPosition != 0F)
                    c!!.translate(xEllipsisPosition, 0F)
            }
        }
    }
}
