package app.notes.editor

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import ui.setCount
import ui.setFlag

import kotlin.jvm.internal.Ref

/**
 * One handler shape for three text fields and a layout placement step; kind decides how the
 * untyped fields are cast, so each kind needs matching argument types.
 */
internal class TextChangeHandler(
    val target: Any,
    val callback: Any,
    val titleState: Any,
    val flagState: Any,
    val flagHolder: Any,
    val counter: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val newText = p1 as String
                (titleState as MutableState<TextKind>).value = TextKind.SUBTITLE
                // While flagState is true, edits skip history and never set flagHolder.
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    // Blank input leaves flagHolder untouched, so whitespace alone never raises
                    // it.
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).let { it.setFlag(true) }
                    }
                }
                (counter as MutableIntState).let { it.setCount(it.intValue + 1) }
                (callback as (String) -> Unit).invoke(newText)
            }
            1 -> {
                val newText = p1 as String
                (titleState as MutableState<TextKind>).value = TextKind.TITLE
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).let { it.setFlag(true) }
                    }
                }
                (counter as MutableIntState).let { it.setCount(it.intValue + 1) }
                (callback as (String) -> Unit).invoke(newText)
            }
            2 -> {
                val newText = p1 as String
                (titleState as MutableState<TextKind>).value = TextKind.DESCRIPTION
                if (!(flagState as MutableState<Boolean>).value) {
                    (target as UndoRedoHistory).onTextChanged(newText)
                }
                if (!flagState.value) {
                    if (newText.isNotBlank()) {
                        (flagHolder as MutableState<Boolean>).let { it.setFlag(true) }
                    }
                }
                (counter as MutableIntState).let { it.setCount(it.intValue + 1) }
                (callback as (String) -> Unit).invoke(newText)
            }
            else -> {
                // Places each measured child using its measurable, the layout direction and the box size.
                val measurables = callback as List<Measurable>
                // In this kind p1 is the placement scope and target holds placeables paired by
                // index with measurables, so both lists must be equal in length.
                val scope = p1 as Placeable.PlacementScope
                val plist = target as Array<Placeable?>
                plist.forEachIndexed { idx, placeable ->
                    D.o_2.b(
                        scope, placeable as Placeable, measurables[idx], (titleState as MeasureScope).layoutDirection,
                        (flagState as Ref.IntRef).element, (flagHolder as Ref.IntRef).element,
                        (counter as D.q_2).a,
                    )
                }
            }
        }
    }
}
