/*
 * Stores the arguments of one DatePickerDialog.messageContent call and replays that call as the
 * content of an animated visibility block. The two strings are read from the captured states at
 * call time, so each invocation uses their current values. The scope and p3 are ignored. The two
 * trailing int arguments are derived only from the captured changedFlags and otherMask.
 */
package textselection

import animation.AnimatedVisibilityScope
import components.DatePickerDialog
import app.state.Composer
import state.ReadableState
import graphics.ImageVector

class AnimatedTextVisibility(
    private val semanticRole: ImageVector,
    private val semanticState: ImageVector,
    private val semanticStateDescription: Int,
    private val trailingIcon: Int,
    private val leadingIconEnd: Long,
    private val trailingIconEnd: Long,
    private val trailingIconDescription: Long,
    private val trailingIconOn: Long,
    private val leadingIconEnabled: Float,
    private val trailingIconEnabled: Float,
    private val leadingIconOn: Boolean,
    private val changedFlags: Int,
    private val otherMask: Int,
    private val trailingIconOff: ReadableState,
    private val leadingIconOff: ReadableState,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // Each state's value must be a String or null, or the cast throws ClassCastException. The
        // remaining arguments pass through in their stored order, with the composer inserted
        // before the two packed ints.
        DatePickerDialog.messageContent(
            trailingIconOff.value as String?,
            leadingIconOff.value as String?,
            semanticRole,
            semanticState,
            semanticStateDescription,
            trailingIcon,
            leadingIconEnd,
            trailingIconEnd,
            trailingIconDescription,
            trailingIconOn,
            leadingIconEnabled,
            trailingIconEnabled,
            leadingIconOn,
            p2,
            (changedFlags shr 3 and 268435328) or ((otherMask shl 27) and 1879048192),
            (otherMask shr 9) and 1022
        )
    }
}
