/*
 * Receives a DrawablePainter's drawable callbacks. Invalidations bump the painter's
 * invalidateCount and refresh its sizeState. Scheduled animation frames are posted to, and removed
 * from, a handler.
 */
package drawablepainter

import android.graphics.drawable.Drawable
import geometry.Size
import unit.Sizes

class DrawablePainterCallback(val painter: DrawablePainter) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        // onDraw reads this counter, so the increment triggers a redraw. The size is recomputed
        // too, because an invalidation can follow a change in intrinsic size.
        painter.invalidateCount.value += 1
        val drawable = painter.drawable
        painter.sizeState.value = Size(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                Sizes.of(drawable.intrinsicWidth, drawable.intrinsicHeight)
            } else {
                9205357640488583168L // unspecified size
            }
        )
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // `when` is an absolute time on the uptime clock, which is the time base
        // Handler.postAtTime expects.
        ResetAction.mainHandler.value.postAtTime(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Removes every pending post of this runnable, whichever drawable scheduled it.
        ResetAction.mainHandler.value.removeCallbacks(what)
    }
}
