/*
 * Fills a lazy list with one round colour swatch per palette entry; it is invoked with the list's
 * scope like any LazyListScope content lambda. Each swatch knows whether it is the selected one
 * and reports its own index, so the caller maps the index back to a colour.
 */
package app.notes.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * The swatch row's items (SpanColorContent in compiled form): one swatch per colour triple
 * (fill, mark, border when picked), the one at [selectedIndex] marked, each reporting its index to
 * [onColorSelected] through IndexCallback. Kind 0 is the only kind the code builds.
 */
class NoteColorItems(
    private val colors: List<Triple<Color, Color, Color>>,
    private val selectedIndex: Int,
    private val onColorSelected: (Int) -> Unit,
    private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Adds one item per triple. An empty list adds no items, and a selectedIndex outside 0
        // until size leaves every swatch unmarked.
        scope.items(colors.size) { index ->
            val (fill, mark, border) = colors[index]
            // The first colour is the darkest, so its swatch is outlined to stand out on dark sheets.
            ColorSwatch(index == selectedIndex, IndexCallback(index, onColorSelected), fill, mark, border, if (index == 0) Color.Gray else Color.Transparent)
        }
    }
}

@Composable
private fun ColorSwatch(selected: Boolean, onClick: () -> Any?, fill: Color, mark: Color, selectedBorder: Color, border: Color) {
    // The clip comes before background and clickable, so the fill and the touch ripple both stay
    // inside the circle. The 2 dp ring uses the triple's third colour only while the swatch is
    // selected.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(fill)
            .border(2.dp, if (selected) selectedBorder else border, CircleShape)
            .clickable { onClick() }
            .testTag("note_color"),
        contentAlignment = Alignment.Center,
    ) {
        // The check mark appears only on the selected swatch, tinted with the triple's second
        // colour.
        if (selected) Icon(Icons.Filled.Check, contentDescription = null, tint = mark)
    }
}
