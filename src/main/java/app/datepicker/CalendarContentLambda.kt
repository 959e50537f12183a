/*
 * Stores the arguments of one BitUtils.calendarContent call and repeats that call each time it is
 * invoked with a Composer, so the calendar content can be composed again with the same inputs.
 */
package app.datepicker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.solver.BitUtils
import java.time.LocalDate

internal class CalendarContentLambda(
    private val modifier: Modifier,
    private val listState: F.D_2,
    private val count: Int,
    private val resetMode: SelectionResetMode,
    private val onDateSelected: (LocalDate) -> Unit,
    private val onPrevious: () -> Unit,
    private val onNext: () -> Unit,
    private val changedBase: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags are passed on with their lowest
        // bit set.
        BitUtils.calendarContent(
            modifier,
            listState,
            count,
            resetMode,
            onDateSelected,
            onPrevious,
            onNext,
            composer,
            changedBase or 1
        )
    }
}
