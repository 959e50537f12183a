/*
 * Adapts an Android Drawable to the Painter API. intrinsicSize comes from sizeState, and each draw
 * resizes the drawable to the drawing area and draws it on the native canvas. When remembered, the
 * painter attaches a DrawablePainterCallback, shows the drawable and starts it; when forgotten or
 * abandoned, it stops, hides and detaches it. The callback writes invalidateCount and sizeState,
 * and onDraw reads invalidateCount, so the drawable's own invalidations cause a redraw.
 */
package drawablepainter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import drawing.DrawHelpers
import geometry.Size
import graphics.BlendModeColor
import graphics.CanvasConversions
import app.graphics.painter.Painter
import state.CompositionObserver
import state.StateFactory
import app.ui2.LayoutDirectionHolder
import unit.Sizes
import kotlin.math.roundToInt

class DrawablePainter(
    val drawable: Drawable
) : Painter(), CompositionObserver {
    /**
     * DrawablePainterCallback increments this on every invalidation. Its value means nothing;
     * onDraw reads it only to subscribe to changes.
     */
    val invalidateCount = StateFactory.newState(0)
    /**
     * Starts at the intrinsic size only when both intrinsic dimensions are non-negative, so a
     * drawable that reports -1 for either one gets the unspecified size. The callback recomputes
     * it the same way after each invalidation.
     */
    val sizeState =
        StateFactory.newState(
            Size(
                if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                    Sizes.of(drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    9205357640488583168L // unspecified size
                }
            )
        )
    /**
     * Lazy, so the callback is created on the first onRemembered and the same instance is reused
     * on later ones.
     */
    val callbackLazy = lazy { DrawablePainterCallback(this) }

    init {
        // Gives the drawable intrinsic bounds before any draw; onDraw replaces them with the size
        // of the drawing area.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize get() = sizeState.value
    override fun setAlpha(alpha: Float) {
        // The fraction is scaled, rounded, then clamped. For example, 0.5 gives 127.5, which
        // rounds to 128; 1.2 gives 306, which clamps to 255.
        val alphaInt = (255 * alpha).roundToInt().coerceIn(0, 255)
        drawable.alpha = alphaInt
    }

    /**
     * Abandonment gets the same teardown as forgetting.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * The callback is attached before setVisible and start, so any invalidation they trigger
     * already reaches the painter.
     */
    override fun onRemembered() {
        drawable.callback = callbackLazy.value
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun setColorFilter(p: BlendModeColor?) {
        // A null argument clears the drawable's color filter.
        drawable.colorFilter = p?.colorFilter
    }

    override fun onLayoutDirectionChanged(drawDirection: LayoutDirectionHolder) {
        // Maps the two directions onto the platform constants; the when covers both, so no else
        // branch is needed.
        drawable.layoutDirection = when (drawDirection) {
            LayoutDirectionHolder.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirectionHolder.Rtl -> android.util.LayoutDirection.RTL
        }
    }

    override fun onDraw(drawScope: DrawHelpers) {
        val canvas = drawScope.drawContext.canvas
        // Reading the counter makes drawing observe each invalidation
        invalidateCount.value
        // Bounds are whole pixels, so fractional sizes round. For example, 10.4 x 20.6 becomes
        // 0..10 by 0..21.
        val width = drawScope.size.width.roundToInt()
        val height = drawScope.size.height.roundToInt()
        drawable.setBounds(0, 0, width, height)
        // restore runs in finally, so the canvas state is balanced even if the drawable's draw
        // throws.
        try {
            canvas.save()
            drawable.draw(CanvasConversions.toNativeCanvas(canvas))
        } finally {
            canvas.restore()
        }
    }
}
