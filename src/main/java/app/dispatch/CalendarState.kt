/*
 * Holds the picker's observable state: the selected date, dates and range, the display mode, the
 * camera date, and the year range, month range and grid derived from them. Construction restores
 * fields from a saved snapshot when one is given, otherwise from the selection handler. It then
 * rejects a starting selection that falls on a disabled date or timeline. The setters change only
 * the mode or the camera date, and the derived ranges and grid change only when updateRanges is
 * called.
 */
package app.dispatch

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.calendar.model.CalendarData
import app.calendar.model.DateSelectionHandler
import app.calendar.model.PickerModel
import app.calendar.model.PickerState
import app.ui.wrap.StateBase
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month

class CalendarState(
    val selection: DateSelectionHandler,
    val config: PickerState,
    savedState: CalendarStateData?,
) : StateBase() {
    val today = mutableStateOf(LocalDate.now())
    private val displayMode = mutableStateOf(savedState?.mode ?: PickerModel.CALENDAR)

    /**
     * Starts at the saved camera date, else the handler's selected date, else today.
     */
    private val cameraDate = mutableStateOf(
        savedState?.cameraDate ?: (selection.selectedDate ?: LocalDate.now()),
    )

    val selectedDate = mutableStateOf(savedState?.date ?: selection.selectedDate)
    val selectedDates = SnapshotStateList<LocalDate>().also { it.addAll(savedState?.dates?.toList() ?: emptyList()) }

    /**
     * Holds two slots, start and end, which are both null when nothing was saved.
     */
    val selectedRange = SnapshotStateList<LocalDate?>().also { it.addAll(savedState?.range?.toList() ?: listOf(null, null)) }

    val isEnabled = mutableStateOf(savedState?.rangeSelectionStart ?: true)
    /**
     * Spans from the configured minimum year up to the year of today, as captured at construction.
     */
    val yearRange =
        mutableStateOf(IntRange(config.minYear, today.value.year))
    /**
     * monthRange and calendarGrid read cameraDate and config while initializing, so they must stay
     * declared after those fields.
     */
    val monthRange = mutableStateOf(computeMonthRange())

    val calendarGrid = mutableStateOf(computeCalendarGrid())
    val hasSelection = mutableStateOf(selectedDate.value != null)

    init {
        // The initial selection must not clash with the disabled dates or the disabled timeline.
        val chosenDates = ArrayList<LocalDate>()
        // Only the single selected date is checked, so chosenDates is empty when nothing is
        // selected and none of the checks below can fail.
        selectedDate.value?.let { chosenDates.add(it) }

        val disabledOverlap = chosenDates.firstOrNull { date -> config.disabledDates?.contains(date) == true }
        if (disabledOverlap != null) {
            throw IllegalStateException(
                "Please correct your setup. Your selection overlaps with a provided disabled date. $disabledOverlap",
            )
        }

        val now = LocalDate.now()
        val timeline = config.dayOffset
        when (timeline) {
            // PAST rejects a selection before today and FUTURE rejects one after today; other
            // offsets accept any date.
            OffsetChoice.PAST -> if (chosenDates.firstOrNull { it.isBefore(now) } != null) {
                throw IllegalStateException(
                    "Please correct your setup. Your selection overlaps with the disabled timeline. $timeline",
                )
            }
            OffsetChoice.FUTURE -> if (chosenDates.firstOrNull { it.isAfter(now) } != null) {
                throw IllegalStateException(
                    "Please correct your setup. Your selection overlaps with the disabled timeline. $timeline",
                )
            }
            else -> {}
        }
    }

    override fun reset() {
        selectedDate.value = null
        selectedDates.clear()
        // After reset the range list is empty, not the two-null pair set at construction.
        selectedRange.clear()
    }

    fun getCameraDate(): LocalDate = cameraDate.value

    /**
     * Maps the display mode by ordinal: 0 gives 7 days, 1 gives 4 and 2 gives 1.
     */
    fun getDaysPerUnit(): Int =
        when (getDisplayMode().ordinal) {
            0 -> DayOfWeek.values().size
            1 -> 4
            2 -> 1
            else -> throw NoWhenBranchMatchedException()
        }

    fun computeCalendarGrid(): CalendarData {
        val date = getCameraDate()

        val offsetStart: Int
        val weekCameraDate: LocalDate

        // Style 0 lays out the whole month, style 1 a single week.
        when (config.style.ordinal) {
            0 -> {
                // Monday has ordinal 0, so a month that starts on a Wednesday gets offsetStart 2,
                // and daysInMonth is the month's full length.
                offsetStart = date.withDayOfMonth(1).dayOfWeek.ordinal
                weekCameraDate = date
            }

            1 -> {
                val dayZeroOffset = date.withDayOfMonth(1).dayOfWeek.ordinal
                // In the first week of a month that does not start on Monday, the week start moves
                // back to that week's Monday, possibly in the previous month. For example,
                // Thursday the 3rd gives offsetStart 3 and a week start three days earlier.
                if (date.dayOfMonth <= 7 && dayZeroOffset > 0) {
                    offsetStart = date.dayOfWeek.ordinal
                    weekCameraDate =
                        if (date.dayOfWeek == DayOfWeek.MONDAY) date else date.minusDays(offsetStart.toLong())
                } else {
                    offsetStart = date.dayOfWeek.ordinal
                    weekCameraDate = date
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }

        val daysInMonth = when (config.style.ordinal) {
            0 -> date.lengthOfMonth()
            // Counts the days left in the week from the offset, so offsetStart 3 gives 4.
            1 -> DayOfWeek.values().size - offsetStart
            else -> throw NoWhenBranchMatchedException()
        }

        return CalendarData(offsetStart, weekCameraDate, date, daysInMonth)
    }

    fun computeMonthRange(): IntRange? {
        val currentDate = LocalDate.now()
        val newCameraDate = getCameraDate()

        // Starts from all twelve months and removes those outside the offset. Each candidate keeps
        // the camera year, so the year test compares that year with minYear. The camera's month
        // and today's month are never removed.
        val validMonths = Month.values().toMutableList().apply {
            when (config.dayOffset) {
                OffsetChoice.PAST -> removeAll { month ->
                    val monthDate = newCameraDate.withMonth(month.value)
                    monthDate.year < config.minYear && !monthDate.isAfter(currentDate) &&
                            newCameraDate.month != monthDate.month &&
                            currentDate.month != monthDate.month
                }
                OffsetChoice.FUTURE -> removeAll { month ->
                    val monthDate = newCameraDate.withMonth(month.value)
                    monthDate.year > config.minYear && !monthDate.isBefore(currentDate) &&
                            newCameraDate.month != monthDate.month &&
                            currentDate.month != monthDate.month
                }
                else -> {}
            }
        }

        return when {
            // The bounds are zero-based month ordinals, so keeping all months yields 0..11.
            validMonths.isEmpty() -> null
            else -> IntRange(validMonths.first().ordinal, validMonths.last().ordinal)
        }
    }

    fun getDisplayMode(): PickerModel = displayMode.value

    /**
     * Recomputes all derived state from the current camera date and config; a change made by
     * setCameraDate shows in the month range and grid only after this runs.
     */
    fun updateRanges() {
        yearRange.value = IntRange(config.minYear, today.value.year)
        monthRange.value = computeMonthRange()
        calendarGrid.value = computeCalendarGrid()
    }

    fun setCameraDate(date: LocalDate) {
        cameraDate.value = date
    }

    fun setDisplayMode(mode: PickerModel) {
        displayMode.value = mode
    }
}
