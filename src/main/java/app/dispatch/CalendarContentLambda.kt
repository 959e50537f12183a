/*
 * Function object that calls DescriptorBuilder.build with the captured modifier, state and config,
 * using a Composer and a changed bitmask; kind decides whether the call may be skipped.
 */
package app.dispatch

import app.calendar.model.DateSelectionHandler
import app.calendar.model.PickerState
import app.descriptor.DescriptorBuilder
import app.state.Composer
import app.state.SkippableComposer
import app.statesaver.FlagHolder
import kotlin.Function2
import kotlin.Unit

class CalendarContentLambda(
    val modifier: FlagHolder,
    val state: DateSelectionHandler,
    val config: PickerState,
    val flags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 0 checks for skipping; any other kind always calls build with the captured
        // flags plus bit 0 set.
        when (kind) {
            0 -> {
                // Nothing changed and the composer may skip: jump over this group.
                if ((changed and 0xb) == 2 && (composer as SkippableComposer).isSkipping()) {
                    (composer as SkippableComposer).skipToGroupEnd()
                } else {
                    // Keeps only bits 1–6 and 10–12 of flags and adds 0x200, so bit 0 is dropped;
                    // for example flags 0xFFFF becomes 0x1e7e.
                    DescriptorBuilder.build(
                        modifier, state, config, composer,
                        0x200 or (flags and 0xe) or (flags and 0x70) or (flags and 0x1c00)
                    )
                }
            }
            else -> DescriptorBuilder.build(modifier, state, config, composer, flags or 1)
        }
    }
}
