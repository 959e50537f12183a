/*
 * Bundles picker settings taken from the constructor (style, week numbers, navigation, icons) with
 * fixed values: minimum year 1900, first day of week from CalendarDefaults, no disabled dates and
 * a zero day offset.
 */
package app.calendar.model

import app.calendar.defaults.CalendarDefaults
import app.calendar.icons.CalendarIcons
import app.calendar.icons.defaults.DefaultCalendarIcons
import app.ui.components.MeasureHelper
import java.time.LocalDate

internal class PickerState(
     val style: CalendarStyle = CalendarStyle.MONTH,
     val showWeekNumbers: Boolean = false,
     val showNavigation: Boolean = false,
     val icons: CalendarIcons = DefaultCalendarIcons
) : MeasureHelper() {
    val minYear: Int = 1900
    val firstDayOfWeek: Int = CalendarDefaults.firstDayOfWeek
    val disabledDates: List<LocalDate>? = null
    val dayOffset: Int = 0
}
