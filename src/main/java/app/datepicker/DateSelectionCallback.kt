/*
 * Passes the day state's date to onConfirm when invoked; both kind branches do the same, and a
 * null date makes no call.
 */
package app.datepicker

import java.time.LocalDate

internal class DateSelectionCallback(
    private val dayState: CalendarDayState,
    private val onConfirm: (LocalDate) -> Unit,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> dayState.date?.let(onConfirm)
            else -> dayState.date?.let(onConfirm)
        }
    }
}
