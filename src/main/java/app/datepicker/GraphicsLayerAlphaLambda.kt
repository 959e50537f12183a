/*
 * Sets a graphics layer's alpha to 0.99; any alpha below 1 makes Compose draw the layer offscreen.
 */
package app.datepicker

import androidx.compose.ui.graphics.GraphicsLayerScope

internal object GraphicsLayerAlphaLambda : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = 0.99f
    }
}
