/*
 * Composes one calendar day cell for an item index. The index is turned into a date according to
 * the calendar type, and the date is checked against the selection, range, disabled rule and
 * marked dates to build a CalendarDayState, which CalendarContent.calendarDay draws. A date
 * outside the camera month draws nothing, and an unchanged cell may skip recomposition.
 */
package app.datepicker

import androidx.compose.runtime.Composer
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class CalendarDayCellLambda(
    private val config: PickerModel,
    private val data: CalendarData,
    private val today: LocalDate,
    private val selection: CalendarSelection,
    private val selectedDate: LocalDate?,
    private val dates: List<LocalDate>?,
    private val selectedRange: Pair<LocalDate, LocalDate>,
    private val callback: (LocalDate) -> Unit
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val item = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        var dayChanged = changed
        // If the caller left the item slot of the flags undecided, the composer is asked whether
        // the index changed: 32 if it did, 16 if not.
        if ((dayChanged and 0x70) == 0) {
            dayChanged = dayChanged or (if (composer.changed(item)) 32 else 16)
        }
        if (((dayChanged and 0x2D1) != 0x90) || !composer.skipping) {
            val date = when (config.calendarType) {
                // Item 4 gives day 5 of the camera month.
                CalendarType.MONTH -> data.cameraDate.withDayOfMonth(item + 1)
                // Week items count from startDate shifted by startOffset, so item 0 with an offset
                // of 2 is two days after startDate and may fall in a neighbouring month.
                CalendarType.WEEK -> data.startDate.plusDays(item.toLong() + data.startOffset)
            }
            // Days outside the displayed month get no cell
            val dayState = if (date.monthValue != data.cameraDate.monthValue) {
                null
            } else {
                // The selected date, any of the chosen dates and both ends of the range are
                // selected; the days strictly between the ends are in range.
                val isSelected = selectedDate == date || dates?.contains(date) == true ||
                        date == selectedRange.first || date == selectedRange.second
                // Both ends are excluded, so a range from the 3rd to the 6th puts only the 4th and
                // 5th in range.
                val inRange = date.isAfter(selectedRange.first) && date.isBefore(selectedRange.second)
                val isDisabled = when (config.disabledRange) {
                    null -> false
                    DisabledRange.PAST -> date.isBefore(today)
                    DisabledRange.FUTURE -> date.isAfter(today)
                }
                val isMarked = config.markedDates?.contains(date) ?: false
                CalendarDayState(date, isMarked, isDisabled, isSelected, inRange)
            }
            if (dayState != null) {
                val modifier = m1.m_2.o("calendar_date", date.format(DateTimeFormatter.ISO_DATE))
                CalendarContent.calendarDay(
                    modifier,
                    dayState,
                    selection,
                    callback,
                    composer,
                    64,
                    0
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
