package graphics

import support.util.MiscHelpers
import app.ui2.DimensionValues

/**
 * Tint, blend mode and size values for a vector image. Two instances are equal when these values
 * match, whatever their [instanceId].
 */
class ImageVector(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintBrush: Brush,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean
) {

    /**
     * The default intrinsic width of this [ImageVector]
     */
    val originX: Float = defaultWidth

    /**
     * The default intrinsic height of this [ImageVector]
     */
    val originY: Float = defaultHeight

    /**
     * The viewport width of this [ImageVector]
     */
    val sizeX: Float = viewportWidth

    /**
     * The viewport height of this [ImageVector]
     */
    val sizeY: Float = viewportHeight

    /**
     * The name of this [ImageVector]
     */
    val label: String = name

    val brush: Brush = tintBrush

    /**
     * The tint color value of this [ImageVector]
     */
    val colorValue: Long = tintColor

    /**
     * The tint blend mode of this [ImageVector]
     */
    val blendMode: Int = tintBlendMode

    val antiAlias: Boolean = autoMirror

    /**
     * Id taken from a shared counter when the instance is created.
     */
    val instanceId: Int

    /**
     * The counter is shared by every instance, so it is read and incremented under the shared
     * lock. Two instances built at the same time still get different ids. After Int.MAX_VALUE
     * instances the counter wraps to negative values.
     */
    init {
        synchronized(lock) {
            instanceId = instanceCount++
        }
    }

    /**
     * [instanceId] is left out, so equal instances can have different ids. Keep this method and
     * [hashCode] in step when fields are added.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVector) return false

        if (label != other.label) return false
        // The default width and height are compared through DimensionValues.areEqual, while the
        // viewport sizes use plain float equality.
        if (!DimensionValues.areEqual(
                originX,
                other.originX
            )
        ) return false
        if (!DimensionValues.areEqual(
                originY,
                other.originY
            )
        ) return false
        if (sizeX != other.sizeX) return false
        if (sizeY != other.sizeY) return false
        if (brush != other.brush) return false
        if (colorValue != other.colorValue) return false
        // Blend modes are compared through GraphicsDefaults, not with a direct integer comparison.
        if (!app.graphics.GraphicsDefaults.blendModesEqual(blendMode, other.blendMode)) return false
        if (antiAlias != other.antiAlias) return false

        return true
    }

    /**
     * Fields are folded in with a multiplier of 31, in the same order as [equals] compares them.
     * Any field added to [equals] has to be added here too.
     */
    override fun hashCode(): Int {
        var hash = label.hashCode() * 31
        hash = kotlin.text.a_2.c(originX, hash, 31)
        hash = kotlin.text.a_2.c(originY, hash, 31)
        hash = kotlin.text.a_2.c(sizeX, hash, 31)
        hash = kotlin.text.a_2.c(sizeY, hash, 31)
        hash = (brush.hashCode() + hash) * 31
        hash = kotlin.text.a_2.A(hash, colorValue, 31)
        hash = kotlin.text.a_2.d(blendMode, hash, 31)
        return java.lang.Boolean.hashCode(antiAlias) + hash
    }

    companion object {
        val lock = MiscHelpers()
        var instanceCount = 0
    }
}
