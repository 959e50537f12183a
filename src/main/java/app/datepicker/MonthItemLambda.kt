package app.datepicker

import app.dispatch.IntSelectCallback
import java.time.LocalDate
import java.time.Month
import kotlin.jvm.internal.Lambda
import layout.LazyItemScope
import month.MonthCells
import app.state.Composer
import app.state.ComposerImpl

/**
 * Month list item: the month at the range start plus the item index, marked when it is
 * the current month or the selected one.
 */
class MonthItemLambda(
    val yearErrorResId: IntRange,
    val monthErrorLabelRes: Month,
    val yearErrorLabelRes: IntSelectCallback,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, slotTableRecord: Int) {
        // When the caller did not report the index state, it is found by asking the composer
        // whether the index changed.
        val flags = if (slotTableRecord and 0x70 == 0) {
            slotTableRecord or if ((composer as ComposerImpl).changed(index)) 32 else 16
        } else slotTableRecord
        if (flags and 0x2d1 == 144 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The range start plus the index must stay between 0 and 11, or the array lookup
            // throws. For example a start of 3 with index 2 gives element 5, which is JUNE.
            val month = Month.values()[yearErrorResId.first + index]
            val isSelected = monthErrorLabelRes == month
            // The current month is read again on each recomposition, so the mark moves when the
            // month changes.
            MonthCells.monthCell(month, month == LocalDate.now().month, isSelected, yearErrorLabelRes, composer, 0, 0)
        }
    }
}
