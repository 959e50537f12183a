/*
 * Scrolls a year list to the camera year, but only while the picker shows years.
 */
package app.dispatch

import app.calendar.model.PickerModel
import layout.LazyListState

class YearScrollAction(
    private val calendarState: CalendarState,
    private val scroller: LazyListState,
) {
    suspend fun run() {
        if (calendarState.getDisplayMode() != PickerModel.YEAR) return

        val cameraDate = calendarState.getCameraDate()
        val yearRange = calendarState.yearRange.value

        // The index is an offset from the first year: camera year 2024 with range start 2000 gives
        // item 24.
        val targetYear = cameraDate.year - yearRange.first
        scroller.scrollToItem(targetYear)
    }
}
