/*
 * Captures a month cell's arguments so the cell can be re-run from just a composer.
 */
package app.datepicker

import java.time.Month
import kotlin.jvm.internal.Lambda
import month.MonthCells
import app.state.Composer

/**
 * Recomposition entry for a month cell; forwards the captured arguments.
 */
class MonthHeaderContent(
    val month: Month,
    val yearErrorLabelRes: Boolean,
    val yearErrorResId: Boolean,
    val monthErrorLabelRes: Function1<*, *>,
    val changedFlags: Int,
    val slotTableRecord2: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, slotTableRecord: Int) {
        // Only changedFlags gets bit 0 forced on; slotTableRecord2 passes through unchanged, and
        // the invoke parameter is ignored.
        MonthCells.monthCell(month, yearErrorLabelRes, yearErrorResId, monthErrorLabelRes, composer, changedFlags or 1, slotTableRecord2)
    }
}
