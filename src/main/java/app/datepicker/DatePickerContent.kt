/*
 * Captures every argument of the date picker panel, so calling it with just a composer re-runs the
 * panel with the same values.
 */
package app.datepicker

import dialog.DatePickerPanels
import app.dispatch.ActionCallback
import app.dispatch.UnitCallback
import java.time.LocalDate
import kotlin.jvm.internal.Lambda
import model.PickerModel
import model.PickerState
import app.state.Composer

/**
 * Recomposition entry for the date picker panel; forwards every captured argument.
 */
class DatePickerContent(
    val pickerState: PickerState,
    val pickerModel: PickerModel,
    val datePickerRange: Boolean,
    val isPrimary: Boolean,
    val isSecondary: Boolean,
    val date: LocalDate,
    val primaryAction: ActionCallback,
    val secondaryAction: ActionCallback,
    val primaryCallback: UnitCallback,
    val secondaryCallback: UnitCallback,
    val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, slotTableRecord: Int) {
        // Bit 0 of the forwarded flags is always forced on, so 0x10 becomes 0x11. The Int passed
        // to invoke is ignored.
        DatePickerPanels.datePickerPanel(
            pickerState,
            pickerModel,
            datePickerRange,
            isPrimary,
            isSecondary,
            date,
            primaryAction,
            secondaryAction,
            primaryCallback,
            secondaryCallback,
            composer,
            changedFlags or 1,
        )
    }
}
