/*
 * Wraps a date callback with fixed defaults: enabled is true, there is no reset handler and no
 * selected date, and the long-click callback can be set.
 */
package app.calendar.model

import app.selection.SelectionBase
import java.time.LocalDate

internal class DateSelectionHandler(
     val onSelectDate: (LocalDate) -> Unit
) : SelectionBase() {
    val enabled: Boolean = true

    val onReset: (() -> Unit)? = null

    val selectedDate: LocalDate? = null
    var onLongClick: (() -> Unit)? = null

}
