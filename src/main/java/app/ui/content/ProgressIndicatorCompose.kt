/*
 * A single full-size column with 16 dp padding centres a fixed 120 dp image and its message, both
 * horizontally and vertically.
 */
package app.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A failed load: the error image over its message, centred on the screen.
 */
@Composable
fun ProgressIndicatorCompose(painter: Painter, message: String) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null content description, accessibility services skip the image, so only the
        // message is announced.
        Image(painter, contentDescription = null, modifier = Modifier.size(120.dp))
        // Centre alignment keeps wrapped lines of a long message centred under the image.
        Text(message, modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center)
    }
}
