/*
 * Serializable snapshot of a calendar picker: display mode, visible camera date, single date,
 * multi-date and range selections, and a range flag. It overrides equals and hashCode so two
 * snapshots with equal array contents count as equal.
 */
package app.dispatch

import app.calendar.model.PickerModel
import java.io.Serializable
import java.time.LocalDate

data class CalendarStateData(
    val mode: PickerModel,
    val cameraDate: LocalDate,
    val date: LocalDate?,
    val dates: Array<LocalDate>,
    val range: Array<LocalDate?>,
    val rangeSelectionStart: Boolean
) : Serializable {

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so an instance of a subclass never equals one of this
        // class.
        if (javaClass != other?.javaClass) return false

        other as CalendarStateData

        if (mode != other.mode) return false
        if (cameraDate != other.cameraDate) return false
        if (date != other.date) return false
        // Arrays are compared element by element, so null entries in range match null entries in
        // the other range.
        if (!dates.contentEquals(other.dates)) return false
        if (!range.contentEquals(other.range)) return false
        return rangeSelectionStart == other.rangeSelectionStart
    }

    /**
     * Uses the same fields as equals, so equal snapshots hash alike; a null date adds 0.
     */
    override fun hashCode(): Int {
        var result = mode.hashCode()
        result = 31 * result + cameraDate.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + dates.contentHashCode()
        result = 31 * result + range.contentHashCode()
        result = 31 * result + rangeSelectionStart.hashCode()
        return result
    }
}
