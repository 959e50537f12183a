package text.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import checks.Checks

class PlaceholderSpan() : ReplacementSpan() {
    private var height = 0;
    private var width = 0;
    private var laidOut = false;

    /**
     * The font metrics of the line containing this span.
     */
    lateinit var fontMetrics: Paint.FontMetricsInt
        private set

    /**
     * The height of the placeholder, available once the span has been laid out.
     */
    val heightPx: Int
        get() {
            // Reading before getSize has run throws IllegalStateException.
            if (!laidOut) {
                Checks.throwIllegalState("PlaceholderSpan is not laid out yet.");
            }
            return height
        }

    /**
     * Notifies the span that it was laid out and provides information about the laid out text.
     */
    private fun onLayout(layoutText: CharSequence, paint: Paint, ratio: Float, aspect: Float) {
        laidOut = true;
        this.fontMetrics = paint.fontMetricsInt;
        // descent must exceed ascent, or an IllegalArgumentException is thrown.
        if (fontMetrics.descent <= fontMetrics.ascent) Checks.throwIllegalArgument("Invalid fontMetrics: line height can not be negative.");
        // Calculate the dimensions of the placeholder.
        width = Math.ceil(0.0).toInt()
        height = Math.ceil(0.0).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Every measure lays the span out again, refreshing fontMetrics from the current paint.
        onLayout(text, paint, 0.0F, paint.getTextSize())
        if (fm != null) {
            val spanFontMetrics: Paint.FontMetricsInt = fontMetrics
            fm.ascent = spanFontMetrics.ascent
            fm.descent = spanFontMetrics.descent
            fm.leading = spanFontMetrics.leading

            // Force the placeholder's measurement to fit its computed height.
            if (fm.ascent > -height) {
                fm.ascent = -height
            }
            // top and bottom widen to cover the adjusted ascent and descent.
            fm.top = Math.min(spanFontMetrics.top, fm.ascent)
            fm.bottom = Math.max(spanFontMetrics.bottom, fm.descent)
        }
        // onLayout has already set laidOut, so this check only restates the contract.
        if(!laidOut) {
            Checks.throwIllegalState("PlaceholderSpan is not laid out yet.");
        }
        return width;
    }

}
