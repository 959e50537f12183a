package app.graphics.painter

import app.callbacks.Callback2
import app.graphics.BlendModeColor
import app.graphics.drawing.DrawingScope
import app.owners.PainterOwner
import app.ui2.LayoutDirectionHolder

/**
 * Base class for content that can be drawn into a [DrawingScope].
 */
internal abstract class Painter {
    var painterOwner: PainterOwner? = null
    private var colorFilter: BlendModeColor? = null
    /**
     * These hold the last values passed to the subclass. Its callbacks run only when draw receives
     * a different value, so a first draw at alpha 1, with no filter and Ltr, calls none of them.
     */
    private var alpha: Float = 1.0f
    private var layoutDirection: LayoutDirectionHolder = LayoutDirectionHolder.Ltr

    init {
        Callback2(this, 1)
    }

    /**
     * The desired size the content of this [Painter] should be displayed at.
     */
    abstract val intrinsicSize: Long

    /**
     * Called when the alpha value used to draw the contents of this [Painter] changes.
     */
    protected abstract fun setAlpha(alpha: Float)

    /**
     * Called when the [BlendModeColor] used to draw the contents of this [Painter] changes.
     */
    protected abstract fun setColorFilter(colorFilter: BlendModeColor?)

    /**
     * Called when the [DrawingScope]'s layout direction changes.
     */
    protected open fun onLayoutDirectionChanged(layoutDirection: LayoutDirectionHolder) {
    }

    /**
     * Draw the contents of this [Painter].
     */
    protected abstract fun onDraw(drawScope: DrawingScope)

    /**
     * Internal function responsible for performing draw calls into this [Painter].
     *
     * @param drawScope Scope to draw into
     * @param size Specifies the size of the destination space that this painter's content should
     * be drawn in
     * @param alpha Opacity to draw with; nothing is drawn unless it is above zero
     * @param colorFilter Color filter to apply to the [Painter] when drawn into the destination
     */
    fun draw(drawScope: DrawingScope, size: Long, alpha: Float, colorFilter: BlendModeColor?) {
        if (this.alpha != alpha) {
            setAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            setColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            onLayoutDirectionChanged(layoutDirection)
            this.layoutDirection = layoutDirection
        }
        // Sizes hold the float bits of the width in the high 32 bits and of the height in the low 32 bits
        val widthScale = Float.fromBits((drawScope.size shr 32).toInt()) - Float.fromBits((size shr 32).toInt())
        val heightScale = Float.fromBits((drawScope.size and 0xffffffffL).toInt()) -
                Float.fromBits((size and 0xffffffffL).toInt())
        drawScope.drawContext.transform.inset(0.0f, 0.0f, widthScale, heightScale)
        // Nothing is drawn at zero alpha or with a zero width or height, but the inset is still
        // applied and undone.
        try {
            if (alpha > 0.0f &&
                Float.fromBits((size shr 32).toInt()) > 0.0f &&
                Float.fromBits((size and 0xffffffffL).toInt()) > 0.0f
            ) {
                this.onDraw(drawScope)
            }
        } finally {
            // This is in finally so the transform is restored even if onDraw throws. The negated
            // insets reverse the earlier call.
            drawScope.drawContext.transform.inset(-0.0f, -0.0f, -widthScale, -heightScale)
        }
    }
}
