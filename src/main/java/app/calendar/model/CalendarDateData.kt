/*
 * Describes one calendar cell: an optional date plus flags for disabled, selected-range position
 * and other-month state, each false by default.
 */
package app.calendar.model

import java.time.LocalDate

internal data class CalendarDateData(
    val date: LocalDate? = null,
    val disabled: Boolean = false,
    val disabledTimeline: Boolean = false,
    val selected: Boolean = false,
    val selectedBetween: Boolean = false,
    val selectedStart: Boolean = false,
    val selectedEnd: Boolean = false,
    val otherMonth: Boolean = false
)
