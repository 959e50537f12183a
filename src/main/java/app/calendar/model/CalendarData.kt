/*
 * Immutable value holding a start offset, two camera dates and a day count.
 */
package app.calendar.model

import java.time.LocalDate

internal data class CalendarData(
    val offsetStart: Int,
    val weekCameraDate: LocalDate,
    val cameraDate: LocalDate,
    val days: Int
)
