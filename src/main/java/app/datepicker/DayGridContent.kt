/*
 * Holds one year cell's arguments so the cell can be re-run from just a composer.
 */
package app.datepicker

import app.dispatch.IntSelectCallback
import kotlin.jvm.internal.Lambda
import app.state.Composer
import year.YearCells

/**
 * Recomposition entry for a year cell; forwards the captured arguments.
 */
class DayGridContent(
    val onDayClick: Int,
    val isToday: Boolean,
    val isSelected: Boolean,
    val onDayLongClick: IntSelectCallback,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, slotTableRecord: Int) {
        // Forces bit 0 of changedFlags on; the Int passed to invoke is unused.
        YearCells.yearCell(onDayClick, isToday, isSelected, onDayLongClick, composer, changedFlags or 1)
    }
}
