/*
 * One four-argument function serves three unrelated roles chosen by kind, and target is cast
 * differently in each. Kind 0 composes a placeholder calendar day. Kind 1 acts as a SQLite cursor
 * factory that hands each query to a listener before building the cursor. Any other kind sets a
 * ViewStructure's position and size from four edges.
 */
package app.datepicker

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.view.ViewStructure
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Intrinsics

internal class SQLiteCursorFactoryLambda(
    private val target: Any,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                if ((changed and 0x281) == 0x80 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The placeholder state has no date and is in range but not marked, disabled
                    // or selected; the final 9 has bits 0 and 3 set, the positions of the two null
                    // arguments.
                    CalendarContent.calendarDay(
                        null,
                        CalendarDayState(null, false, false, false, true),
                        target as CalendarSelection,
                        null,
                        composer,
                        64,
                        9
                    )
                }
                return Unit
            }
            1 -> {
                val db = p1 as SQLiteDatabase
                val driver = p2 as SQLiteCursorDriver
                val editTable = p3 as String
                val query = p4 as SQLiteQuery
                // A null query throws here, before the listener is told anything.
                Intrinsics.checkNotNull(query)
                val wrapper = H2.i_2(query)
                val listener = target as G2.g_2
                listener.g(wrapper)
                return SQLiteCursor(driver, editTable, query)
            }
            else -> {
                val structure = target as ViewStructure
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                // Scroll offsets are zero and the size comes from the edges: 10, 20, 110, 70 gives
                // width 100 and height 50.
                structure.setDimens(left, top, 0, 0, right - left, bottom - top)
                return Unit
            }
        }
    }
}
