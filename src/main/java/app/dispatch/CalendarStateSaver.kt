/*
 * Builds a CalendarStateData snapshot from a live CalendarState by reading each of its properties
 * once.
 */
package app.dispatch

import app.saver.SaverScope
import kotlin.Function2

class CalendarStateSaver : Function2<SaverScope, CalendarState, CalendarStateData> {
    /**
     * rangeSelectionStart is taken from isEnabled, not from a property with that name.
     */
    override fun invoke(saver: SaverScope, state: CalendarState): CalendarStateData =
        CalendarStateData(
            mode = state.getDisplayMode(),
            cameraDate = state.getCameraDate(),
            date = state.selectedDate.value,
            dates = state.selectedDates.toTypedArray(),
            range = state.selectedRange.toTypedArray(),
            rangeSelectionStart = state.isEnabled.value
        )

    companion object {
        // One shared saver, exposed to Java as a static field.
        @JvmField
        val instance = CalendarStateSaver()
    }
}
