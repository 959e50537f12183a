/*
 * Repeats one composable call, chosen by kind, with a stored payload, and uses the stored flags
 * with their lowest bit set in place of the incoming changed value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datepicker

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.CalendarUi
import java.time.LocalDate

internal class ComposableDispatchLambda(
    private val payload: Any,
    private val changedBase: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val mergedChanged = updateChangedFlags(changedBase or 1)
        when (kind) {
            // The weekday label gets these flags directly, while every other kind gets them
            // through updateChangedFlags.
            0 -> CalendarUi.weekdayLabel(payload as LocalDate, composer, changedBase or 1)
            1 -> (payload as Q0.w0_2).a(composer, mergedChanged)
            2 -> (payload as q1.u_2).a(composer, mergedChanged)
            3 -> (payload as q1.A).a(composer, mergedChanged)
            else -> m1.v_2.b(payload as r2.o_2, composer, mergedChanged)
        }
    }
}
