/*
 * Fills a LazyGridScope with one item per entry of items; each item is drawn by LazyItemsContent
 * with the shared selection keys, locale and callbacks.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.dispatch.SwitchLambda
import app.ui.datepicker.model.DatePickerLocale

class LazyGridBuilder(
    private val items: List<String>,
    private val keys: List<String>,
    private val state: DatePickerLocale,
    private val onSelect: (Int) -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit
) {
    operator fun invoke(scope: LazyGridScope) {
        val count = items.size
        // content type of each item, looked up through NullFunction1Lambda
        val switchLambda = SwitchLambda(2, NullFunction1Lambda, items)
        val itemsContent = LazyItemsContent(
            items, keys, state, onSelect, onOpen, onClose
        )
        // Null key and span mean items are keyed by position and get the default span; the content
        // type of each item comes from the SwitchLambda built above.
        scope.items(count, null, null, switchLambda) { index -> itemsContent(this, index) }
    }
}
