/*
 * Runs one of many small callbacks through a single function object, choosing the branch by the
 * integer kind fixed when the instance is built. Each branch casts its untyped argument to the
 * type it expects and returns a value or Unit. The branches restore saved grid and scroller
 * positions, and build DeleteTextCommand objects from a PreparedSelection whose low 32 bits hold
 * the cursor. Others split link annotations into style ranges, filter PROCESS_TEXT activities,
 * convert between packed FloatOffset values and Vector2D, or set semantics roles and flags. Calls
 * share no state.
 */
package app.media

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import app.animation.Vector2D
import app.graphics.FloatOffset
import app.grid.StaggeredGridState
import app.layout.Orientation
import app.search.DeleteTextCommand
import app.selection.MagnifierDefaults
import app.selection.PreparedSelection
import app.text.semantics.SemanticsConfig
import app.text.semantics.SemanticsHelper
import app.text.semantics.SemanticsKeys
import app.text.semantics.SemanticsTarget
import app.textfield.ScrollerPosition
import app.textfield.TextBreaks
import com.drarotro.noteskeeper.model.firebase.Label

/**
 * Kind never changes after construction; an argument of the wrong type for the chosen branch
 * throws ClassCastException, and any kind outside 0 to 28 falls to the else branch.
 */
class CallbackDispatcher(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> { val label = arg as Label; label.value }

        // Kinds 1 to 3, 5 to 9, 20 to 22 and 25 ignore their argument and return Unit.
        1 -> Unit

        2 -> Unit

        3 -> Unit

        // Restores grid state from the saved first-visible indices and offsets
        4 -> {
            val restored = arg as List<*>
            StaggeredGridState(restored[0] as IntArray, restored[1] as IntArray)
        }

        5 -> Unit

        6 -> Unit

        7 -> Unit

        8 -> Unit

        9 -> Unit

        // Deletes the character before the cursor; the low half of the packed selection is its end offset
        10 -> {
            val prepared = arg as PreparedSelection
            val text = prepared.annotatedString.text
            val end = (prepared.selection and 0xffffffffL).toInt()
            // At offset 0 nothing precedes the cursor, so -1 makes the branch return null.
            // Otherwise an emoji start found at end - 1 is used, so a multi-char emoji is removed
            // whole; without one, one code point is stepped back. Example: "ab" with end 2 gives
            // break 1 and DeleteTextCommand(1, 0); a surrogate pair ending at 2 gives break 0 and
            // deletes two chars.
            val precedingBreak = if (end > 0) {
                val emoji = TextBreaks.emojiSupport()
                if (emoji == null) {
                    Character.offsetByCodePoints(text, end, -1)
                } else {
                    val emojiStart = emoji.emojiStart(text, end - 1)
                    if (emojiStart < 0) Character.offsetByCodePoints(text, end, -1) else emojiStart
                }
            } else {
                -1
            }
            if (precedingBreak != -1) {
                DeleteTextCommand((prepared.selection and 0xffffffffL).toInt() - precedingBreak, 0)
            } else {
                null
            }
        }

        // Deletes the character after the cursor
        11 -> {
            val prepared = arg as PreparedSelection
            val text = prepared.annotatedString.text
            // A result of -1 leaves nothing to delete, so the branch yields null.
            val followingBreak = TextBreaks.followingBreak((prepared.selection and 0xffffffffL).toInt(), text)
            if (followingBreak != -1) {
                DeleteTextCommand(0, followingBreak - (prepared.selection and 0xffffffffL).toInt())
            } else {
                null
            }
        }

        12 -> {
            val prepared = arg as PreparedSelection
            // Kinds 12 to 15 share one pattern: a null offset gives no command, a target before
            // the cursor fills the first count, one after it the second. Example: cursor 7 and
            // previous word start 4 give DeleteTextCommand(3, 0).
            val offset = prepared.previousWordOffset()
            if (offset != null) DeleteTextCommand((prepared.selection and 0xffffffffL).toInt() - offset, 0) else null
        }

        13 -> {
            val prepared = arg as PreparedSelection
            val offset = prepared.nextWordOffset()
            if (offset != null) DeleteTextCommand(0, offset - (prepared.selection and 0xffffffffL).toInt()) else null
        }

        14 -> {
            val prepared = arg as PreparedSelection
            val offset = prepared.lineStartOffset()
            if (offset != null) DeleteTextCommand((prepared.selection and 0xffffffffL).toInt() - offset, 0) else null
        }

        15 -> {
            val prepared = arg as PreparedSelection
            val offset = prepared.lineEndOffset()
            if (offset != null) DeleteTextCommand(0, offset - (prepared.selection and 0xffffffffL).toInt()) else null
        }

        // Restores a scroller position saved as [offset, isVertical]
        16 -> {
            val restored = arg as List<*>
            val orientation = if (restored[1] as Boolean) Orientation.Vertical else Orientation.Horizontal
            val offset = restored[0] as Float
            ScrollerPosition(orientation, offset)
        }

        // Adds a separate style range for links that declare their own styles
        17 -> {
            val holder = arg as AnnotatedString.Range<*>
            val annotation = holder.item
            val styles = if (annotation is LinkAnnotation) annotation.styles else null
            // Only links with at least one of the four styles get an extra range; if only focused,
            // hovered or pressed styles are set, that range carries an empty SpanStyle over the
            // same start and end.
            if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) {
                val style = (holder.item as LinkAnnotation).styles?.style ?: SpanStyle()
                arrayListOf(holder, AnnotatedString.Range(style, holder.start, holder.end))
            } else {
                arrayListOf(holder)
            }
        }

        18 -> {
            val target = arg as SemanticsTarget
            (target as SemanticsConfig).set(SemanticsKeys.flag, Unit)
            Unit
        }

        // Activities that can handle PROCESS_TEXT and that this app is allowed to launch
        19 -> {
            val context = arg as Context
            val activities = context.packageManager.queryIntentActivities(
                Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0
            )
            val result = ArrayList<ResolveInfo>(activities.size)
            for (i in 0 until activities.size) {
                val info = activities[i]
                // Activities from this app's own package are kept without checks; others must be
                // exported and, if they declare a permission, hold it (0 is PERMISSION_GRANTED).
                if (context.packageName != info.activityInfo.packageName) {
                    val activityInfo = info.activityInfo
                    if (!activityInfo.exported) {
                        continue
                    }
                    val permission = activityInfo.permission
                    if (permission != null && context.checkSelfPermission(permission) != 0) {
                        continue
                    }
                }
                result.add(info)
            }
            result
        }

        20 -> Unit

        21 -> Unit

        22 -> Unit

        // An unspecified offset packs NaN into both halves
        23 -> {
            val offset = arg as FloatOffset
            val packed = offset.packedValue
            // The mask clears the sign bit of each 32-bit half so the comparison ignores signs; x
            // is read from the high half, y from the low.
            if ((packed and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                Vector2D(
                    java.lang.Float.intBitsToFloat((packed shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((offset.packedValue and 0xffffffffL).toInt())
                )
            } else {
                MagnifierDefaults.unspecifiedVector
            }
        }

        24 -> {
            val vector = arg as Vector2D
            val x = vector.v1
            val y = vector.v2
            val high = java.lang.Float.floatToRawIntBits(x).toLong()
            // Masking y is needed because a negative int sign-extends when widened: y = -0.0 has
            // bits 0x80000000, which widens to 0xFFFFFFFF80000000 and would otherwise overwrite x
            // in the high half.
            FloatOffset((java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL) or (high shl 32))
        }

        25 -> Unit

        // Kinds 26 and 27 differ only in the role value; the else branch repeats kind 26.
        26 -> { SemanticsHelper.setRole(arg as SemanticsTarget, 0); Unit }

        27 -> { SemanticsHelper.setRole(arg as SemanticsTarget, 1); Unit }

        28 -> { SemanticsHelper.applyFlag(arg as SemanticsTarget); Unit }

        else -> { SemanticsHelper.setRole(arg as SemanticsTarget, 0); Unit }
    }
}
