/*
 * Draws a rectangular region of a bitmap image, given as a packed offset and size, scaled into the
 * drawing scope's current area. Offsets and sizes are Longs that hold x or width in the high 32
 * bits and y or height in the low 32 bits. Construction checks the region against the bitmap. The
 * Painter base's draw calls setAlpha and setColorFilter only when those values change. onDraw then
 * passes the stored alpha, filter and filter quality to drawImage.
 */
package app.graphics.painter

import app.graphics.BitmapImage
import app.graphics.BlendModeColor
import app.graphics.FilterQualityHelper
import app.graphics.drawing.DrawingScope
import app.ui2.FloatUtils
import app.ui2.IntSizeHelper
import app.ui2.OffsetHelper

/**
 * A subclass of [Painter] allowing for the drawing of a [BitmapImage]
 */
internal class BitmapPainter internal constructor(
    private val image: BitmapImage,
    internal val srcOffset: Long,
    internal val srcSize: Long
) : Painter() {
    /**
     * Holds the value from the latest setAlpha call and is passed to drawImage; it starts fully
     * opaque.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: BlendModeColor? = null
    // 0 = None, 1 = Low, 2 = Medium, 3 = High
    private var filterQuality: Int = 1

    internal val intSize: Long

    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
    }

    override fun setColorFilter(colorFilter: BlendModeColor?) {
        this.colorFilter = colorFilter
    }

    /**
     * Equality compares image, source offset, source size and filter quality but ignores alpha and
     * color filter, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!OffsetHelper.areEqual(srcOffset, other.srcOffset)) return false
        if (!IntSizeHelper.areEqual(srcSize, other.srcSize)) return false
        if (!FilterQualityHelper.areEqual(filterQuality, other.filterQuality)) return false

        return true
    }

    override val intrinsicSize: Long
        get() = FloatUtils.toSize(intSize)

    override fun onDraw(drawScope: DrawingScope) {
        // Destination size: the scope's float width and height rounded to whole pixels and packed into a Long
        val dstSize = (Math.round(Float.fromBits((drawScope.size shr 32).toInt())).toLong() shl 32) or
                (Math.round(Float.fromBits((drawScope.size and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
        // The whole source region is stretched to dstSize; for example, a 10x10 source drawn into
        // a 20.4 by 19.6 scope rounds to a 20x20 destination.
        drawScope.drawImage(
            image,
            srcOffset,
            srcSize,
            dstSize = dstSize,
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality
        )
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=${OffsetHelper.asString(srcOffset)}, srcSize=${IntSizeHelper.asString(srcSize)}, " +
                "filterQuality=${if (FilterQualityHelper.areEqual(filterQuality, 0)) {
                    "None"
                } else if (FilterQualityHelper.areEqual(filterQuality, 1)) {
                    "Low"
                } else if (FilterQualityHelper.areEqual(filterQuality, 2)) {
                    "Medium"
                } else if (FilterQualityHelper.areEqual(filterQuality, 3)) {
                    "High"
                } else {
                    "Unknown"
                }})"
    }

    /**
     * Requires every offset and size component to be nonnegative and the size to fit within the
     * bitmap's width and height, otherwise throws IllegalArgumentException.
     */
    init {
        require(
            (srcOffset shr 32).toInt() >= 0 && (srcOffset and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 && (srcSize and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.bitmap.width &&
                    (srcSize and 0xffffffffL).toInt() <= image.bitmap.height
        )
        // The intrinsic size is the source size itself, turned into a float size by the
        // intrinsicSize getter.
        intSize = srcSize
    }
}
