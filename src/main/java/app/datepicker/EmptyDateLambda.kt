/*
 * A LocalDate callback that takes a date and does nothing with it.
 */
package app.datepicker

import java.time.LocalDate

internal object EmptyDateLambda : Function1<LocalDate, Unit> {
    override fun invoke(p1: LocalDate) {
        // Empty implementation
    }
}
