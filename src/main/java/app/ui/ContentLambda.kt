/*
 * Adapts two composable call sites to one four-argument function chosen by kind. Kind 0 acts as a
 * list item body: it takes the item scope, index, composer and changed mask from the arguments,
 * works out dirty bits, and either renders the note at that index of items as a NoteCard or skips
 * the group. Every other kind uses only the composer argument and renders Screens.Screen from the
 * three fields cast as AccountAction.
 */
package app.ui

import app.account.AccountAction
import layout.ValuePair
import app.profile.NoteComponents
import app.screens.Screens
import app.state.UiComposer
import app.state.UiComposerImpl
import com.drarotro.noteskeeper.model.firebase.NoteModel

class ContentLambda(
    val kind: Int,
    val items: Any?,
    val title: Any?,
    val onClick: Function<*>?
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as ValuePair
                val index = (p2 as Number).toInt()
                val composer = p3 as UiComposerImpl
                val changed = (p4 as Number).toInt()
                // dirty bits: 0b0110 for the item scope, 0b00110000 for the index
                var dirty = if ((changed and 0b0110) == 0) {
                    (if (composer.changed(itemScope)) 0b0100 else 0b0010) or changed
                } else {
                    changed
                }
                if ((changed and 0b00110000) == 0) {
                    dirty = dirty or if (composer.changedInt(index)) 0b00100000 else 0b00010000
                }
                // Example: with changed 0 and both inputs unchanged, dirty is 0b00010010, so the
                // masked value differs from 0b10010010 and the test is true. With changed
                // 0b10000000, the mask equals 0b10010010 and the test is false.
                if (composer.shouldExecute(dirty and 1, (dirty and 0b10010011) != 0b10010010)) {
                    val note = (items as List<*>)[index] as NoteModel
                    composer.startReplaceGroup(-1827069029)
                    NoteComponents.NoteCard(note, onClick as (String) -> Unit, title as String, composer, 0)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return kotlin.Unit
            }
            else -> {
                val composer = p3 as UiComposer
                Screens.Screen(
                    items as AccountAction,
                    onClick as AccountAction,
                    title as AccountAction,
                    composer,
                    0
                )
                return kotlin.Unit
            }
        }
    }
}
