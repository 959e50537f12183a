/*
 * Repeats one of two composable calls, chosen by kind, with stored untyped arguments: kind 0 calls
 * CalendarContent.calendarDay and any other kind calls q1.o_2.a. The incoming changed value is
 * ignored in favour of the stored flags with their lowest bit set. Arguments whose types don't fit
 * the chosen kind make the casts throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datepicker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import java.time.LocalDate

internal class SwitchableCalendarLambda(
    private val modifier: Any?,
    private val config: Any?,
    private val selection: Any?,
    private val onSelect: Function<*>?,
    private val changedBase: Int,
    private val extra: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val mergedChanged = changedBase or 1
        when (kind) {
            // Only this branch passes the merged flags as they are; the other branch runs them
            // through updateChangedFlags.
            0 -> CalendarContent.calendarDay(
                modifier as Modifier?,
                config as CalendarDayState,
                selection as CalendarSelection,
                onSelect as ((LocalDate) -> Unit)?,
                composer,
                mergedChanged,
                extra
            )
            else -> q1.o_2.a(
                modifier as q1.C_2?,
                config as (() -> Unit)?,
                selection as q1.D_2?,
                onSelect as m0.n?,
                composer,
                updateChangedFlags(mergedChanged),
                extra
            )
        }
    }
}
