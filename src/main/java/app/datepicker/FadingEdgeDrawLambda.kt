/*
 * Draws the content, then masks it with a horizontal gradient. The content fades to transparent at
 * the left and right edges and stays fully visible between a quarter and three quarters of the
 * width.
 */
package app.datepicker

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal object FadingEdgeDrawLambda : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope) {
        val colors = arrayOf(
            0f to Color.Transparent,
            0.25f to Color.Black,
            0.75f to Color.Black,
            1f to Color.Transparent
        )

        drawScope.drawContent()

        // An infinite endX makes the gradient span the whole draw width.
        val brush = Brush.horizontalGradient(
            *colors,
            startX = 0.0f,
            endX = Float.POSITIVE_INFINITY
        )

        drawScope.drawRect(
            brush = brush,
            blendMode = BlendMode.DstIn
        )
    }
}
