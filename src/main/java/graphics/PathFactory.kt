/*
 * Zero-argument factory whose kind picks what each call returns; the companion holds one shared
 * instance for each kind.
 */
package graphics

import android.graphics.PathMeasure
import app.graphics.PlatformPathMeasure
import kotlin.jvm.internal.Lambda

class PathFactory(arity: Int, val kind: Int) : Lambda<Any>(arity), () -> Any {

    /**
     * Kind 0 wraps a fresh PathMeasure, and any kind other than 0, 1 or 2 builds a TrimPathNode.
     */
    override fun invoke(): Any = when (kind) {
        0 -> PlatformPathMeasure(PathMeasure())
        1 -> Unit
        2 -> GroupNode()
        else -> TrimPathNode()
    }

    companion object {
        val pathMeasureFactory = PathFactory(0, 0)
        val unitFactory = PathFactory(0, 1)
        val pathFactory = PathFactory(0, 2)
        val shapeFactory = PathFactory(0, 3)
    }
}
