/*
 * Turns a list of path nodes into a platform path, optionally trims it to a fraction of its
 * length, and draws it with an optional fill brush and stroke brush. onDraw uses needsReset and
 * pathInvalidated to decide whether to rebuild the path, only retrim it, or reuse the cached
 * trimmed path. The stroke style is cached between draws, and the path measure is created on first
 * use.
 */
package graphics

import android.graphics.Path
import kotlin.LazyThreadSafetyMode
import app.graphics.PaintBrush
import app.graphics.PlatformPath
import app.graphics.PlatformPathMeasure
import app.graphics.PlatformPaths
import app.graphics.painter.DrawHelpers
import app.graphics.painter.StrokeStyle

class TrimPathNode : VNode() {

    var path: List<*> = EmptyPathList.nodes
    val renderPath: PlatformPath = PlatformPaths.newPath()
    /**
     * This starts out as the same object as renderPath and stays shared until a trim other than 0
     * to 1 is applied.
     */
    var trimmedPath: PlatformPath? = renderPath
    /**
     * The measure is created on first trim; the NONE mode means the lazy initialization has no
     * synchronization.
     */
    val measure: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, PathFactory.pathMeasureFactory)

    /**
     * When set, the next draw rebuilds [renderPath] from [path].
     */
    var needsReset = true
    /**
     * When set, the next stroke draw rebuilds strokeStyle from the cap, join, width and miter
     * fields.
     */
    var needsStrokeUpdate = true
    /**
     * When set and needsReset is clear, the next draw only retrims the path and does not rebuild
     * it.
     */
    var pathInvalidated = false
    var strokeStyle: StrokeStyle? = null

    var fillPath: PaintBrush? = null

    var strokePath: PaintBrush? = null

    var fillAlpha: Float = 1f

    var strokeAlpha: Float = 1f

    var strokeWidth: Float = 0f

    var strokeCap: Int = 0

    var strokeJoin: Int = 0

    var strokeMiter: Float = 4f

    var trimPathStart = 0f

    var trimPathEnd = 1f

    var trimPathOffset = 0f

    override fun onDraw(drawScope: DrawHelpers) {
        // A reset rebuilds renderPath from path and then retrims it; an invalidation alone only
        // retrims.
        if (needsReset) {
            EditorController.addPathNodes(path, renderPath)
            updateTrimmedPath()
        } else if (pathInvalidated) {
            updateTrimmedPath()
        }
        // Both flags are cleared after every draw, so an unchanged node reuses the trimmed path it
        // already has.
        needsReset = false
        pathInvalidated = false

        val fillPath = fillPath
        // The fill is drawn before the stroke, so the stroke appears on top.
        if (fillPath != null) {
            DrawHelpers.drawPath(
                drawScope,
                trimmedPath,
                fillPath,
                fillAlpha,
                null,
                56
            )
        }
        val strokePath = strokePath
        if (strokePath != null) {
            var localStrokeStyle = strokeStyle
            // The cached style is reused unless the stroke fields were marked as changed or no
            // style exists yet.
            if (needsStrokeUpdate || localStrokeStyle == null) {
                localStrokeStyle = StrokeStyle(
                    strokeCap,
                    strokeJoin,
                    strokeWidth,
                    strokeMiter,
                    16
                )
                strokeStyle = localStrokeStyle
                needsStrokeUpdate = false
            }
            DrawHelpers.drawPath(
                drawScope,
                trimmedPath,
                strokePath,
                strokeAlpha,
                localStrokeStyle,
                48
            )
        }
    }

    /**
     * Rebuilds [trimmedPath] from [renderPath] using the trim start, end and offset.
     */
    fun updateTrimmedPath() {
        val start = trimPathStart
        val end = trimPathEnd
        val offset = trimPathOffset

        // Untrimmed: draw the render path directly
        val source = renderPath
        // An untrimmed range makes trimmedPath the same object as renderPath, so no segment copy
        // is made.
        if (start == 0f && end == 1f) {
            trimmedPath = source
            return
        } else if (trimmedPath == source) {
            // A separate path is allocated here because writing segments into the shared object
            // would overwrite the source path.
            trimmedPath = PlatformPaths.newPath()
        } else {
            // Reuse the existing path object, keeping its fill type
            val isEvenOdd = trimmedPath!!.path.getFillType() ===
                    Path.FillType.EVEN_ODD

            // The existing path is rewound for reuse, and its even-odd fill type is read first so
            // it can be restored afterwards.
            trimmedPath!!.path.rewind()
            trimmedPath!!.setFillType(if (isEvenOdd) 1 else 0)
        }

        (measure.value as PlatformPathMeasure).pathMeasure.setPath(
            renderPath?.path,
            false
        )
        val pathMeasure = measure.value as PlatformPathMeasure
        val length = pathMeasure.pathMeasure.getLength()
        // Example with length 100, start 0.25, end 0.75 and offset 0.5: the start fraction is 0.75
        // and the end fraction is 0.25, which gives distances 75 and 25.
        val startFraction = (start + offset) % 1f
        val endFraction = (end + offset) % 1f
        val startDistance = startFraction * length
        val endDistance = endFraction * length
        // When the range wraps past the end, it is drawn as two segments
        if (startDistance > endDistance) {
            pathMeasure.getSegment(startDistance, length, trimmedPath!!)
            pathMeasure.getSegment(0f, endDistance, trimmedPath!!)
        } else {
            pathMeasure.getSegment(startDistance, endDistance, trimmedPath!!)
        }
    }

    /**
     * The string form is taken from renderPath, not from the trimmed path.
     */
    override fun toString(): String = renderPath.toString()
}
