package app.datepicker

import app.dispatch.IntSelectCallback
import grid.GridItemScope
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import app.state.Composer
import app.state.ComposerImpl
import year.YearCells

/**
 * Year grid item: the year at the range start plus the item index, marked when it is
 * the current year or the selected one.
 */
class YearItemLambda(
    val date: IntRange,
    val months: Int,
    val menuOpen: IntSelectCallback,
) : Lambda<Unit>(4), Function4<GridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: GridItemScope, index: Int, composer: Composer, slotTableRecord: Int) {
        // The index changed bits are filled in from the composer when the caller left them unset,
        // as in the month list.
        val flags = if (slotTableRecord and 0x70 == 0) {
            slotTableRecord or if ((composer as ComposerImpl).changed(index)) 32 else 16
        } else slotTableRecord
        if (flags and 0x2d1 == 144 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The year is the range start plus the index. For example a start of 2000 with index 5
            // gives 2005.
            val year = date.first + index
            // The item counts as selected when its year equals the months value.
            val selected = months == year
            YearCells.yearCell(year, year == LocalDate.now().year, selected, menuOpen, composer, 0)
        }
    }
}
