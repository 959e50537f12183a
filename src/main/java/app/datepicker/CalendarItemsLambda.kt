/*
 * Backs three item lambdas chosen by kind, each reading its arguments by position. Kind 0 composes
 * a weekday header label for the camera week. Kind 1 updates an autofill bounds rectangle and asks
 * the AutofillManager to autofill again. Any other kind looks the given action up in a list held
 * by a State and composes it if found. The captured first and second values mean different things
 * for each kind, so a mismatched kind makes the casts throw.
 */
package app.datepicker

import android.view.autofill.AutofillManager
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.CalendarUi
import java.time.DayOfWeek
import kotlin.jvm.internal.Intrinsics

internal class CalendarItemsLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as G.k_2
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                var bits = changed
                if ((changed and 0x0E) == 0) {
                    bits = bits or if (composer.changed(scope)) 4 else 2
                }
                if ((changed and 0x70) == 0) {
                    bits = bits or if (composer.changed(index)) 32 else 16
                }
                if ((bits and 0x02DB) != 0x92 || !composer.skipping) {
                    val dayOfWeek = (first as Array<*>)[index] as DayOfWeek
                    // A nested group repeats the skip test, keeping the scope bits but replacing
                    // the index slot with whether the looked-up DayOfWeek changed.
                    if ((((bits and 0x0E) or if (composer.changed(dayOfWeek)) 32 else 16) and 0x02D1) != 0x90 || !composer.skipping) {
                        // The adjustment stays in the ISO week of cameraDate, so if cameraDate is
                        // a Wednesday, SUNDAY gives the Sunday after it and MONDAY the Monday two
                        // days before it.
                        val date = (second as CalendarData).cameraDate.with(dayOfWeek)
                        val payload = date
                        CalendarUi.weekdayLabel(
                            payload,
                            composer,
                            8
                        )
                    } else {
                        composer.skipToGroupEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val firstInt = (p1 as Number).toInt()
                val secondInt = (p2 as Number).toInt()
                val thirdInt = (p3 as Number).toInt()
                val fourthInt = (p4 as Number).toInt()
                val autofill = first as r0.b_2
                // The four ints are stored into first's f in the order received, and that same
                // object is passed as the bounds to requestAutofill, together with first's c and
                // the virtual id taken from second.
                autofill.f.set(firstInt, secondInt, thirdInt, fourthInt)
                val virtualId = (second as P0.N_2).b
                (autofill.a.b as AutofillManager).requestAutofill(autofill.c, virtualId, autofill.f)
            }
            else -> {
                val dispatchContext = p1 as r.j_2
                val actions = p2 as q2.l_2
                val composer = p3 as Composer
                val computed = (second as State<*>).value as List<*>
                // The list is walked from its end, so the match is the last element equal to
                // actions; if there is no match, nothing is composed.
                val iter = computed.listIterator(computed.size)
                var target: Any? = null
                while (iter.hasPrevious()) {
                    val item = iter.previous()
                    if (Intrinsics.areEqual(actions, item)) {
                        target = item
                        break
                    }
                }
                val hitAction = target as q2.l_2?
                if (hitAction != null) {
                    val row = m0.o_2.b(
                        composer,
                        -1425390790,
                        D0.S_2(5, hitAction, dispatchContext)
                    )
                    m2.b_2.e(
                        hitAction,
                        first as n0.d_2,
                        row,
                        composer,
                        0x1C8
                    )
                }
            }
        }
    }
}
