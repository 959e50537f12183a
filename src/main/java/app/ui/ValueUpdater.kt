/*
 * Forwards one picked value to callback while storing or resetting state, with kind choosing the
 * value type. Kind 0 and the default both pass a Label and then set state to false. Kind 1 stores
 * the search state and forwards its query text. Kind 2 stores a date and forwards it as a
 * ZonedDateTime.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.text.LabelSearchState
import com.drarotro.noteskeeper.model.firebase.Label
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

class ValueUpdater(
    val callback: Function1<Any?, Any?>, val state: MutableState<Any?>, val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                callback.invoke(p1 as Label)
                state.value = false
                return Unit
            }
            1 -> {
                state.value = p1 as LabelSearchState
                callback.invoke((state.value as LabelSearchState).query.text)
                return Unit
            }
            2 -> {
                state.value = p1 as LocalDate
                // The stored date is joined with the current local time in the system zone, so
                // picking the same date at different moments yields different instants.
                callback.invoke(ZonedDateTime.of(state.value as LocalDate, LocalTime.now(), ZoneId.systemDefault()))
                return Unit
            }
            else -> {
                callback.invoke(p1 as Label)
                state.value = false
                return Unit
            }
        }
    }
}
