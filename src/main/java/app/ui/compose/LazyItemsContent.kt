/*
 * Renders one grid cell: reads the string at index, marks it selected when keys contains it, and
 * passes it with the locale and callbacks to DatePickerComponents.render.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import app.ui.datepicker.DatePickerComponents
import app.ui.datepicker.model.DatePickerLocale

class LazyItemsContent(
    private val items: List<String>,
    private val keys: List<String>,
    private val state: DatePickerLocale,
    private val onSelect: (Int) -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // When driven by LazyGridBuilder, index runs from 0 until items.size, so this read stays
        // in range.
        val value = items[index]
        val selected = keys.contains(value)
        DatePickerComponents.render(
            state,
            value,
            selected,
            onSelect,
            onOpen,
            onClose
        )
    }
}
