/*
 * Draws the previous or next navigation control of the calendar header. Kind 0 uses the previous
 * icon and any other kind the next icon, while the calendar type decides which string resource
 * labels it. The modifier is built from a dimension resource before either branch runs.
 */
package app.datepicker

import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.text.TextResources
import app.ui.CalendarUi

internal class CalendarLabelLambda(
    private val config: PickerModel,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Composition is skipped only when the flags show nothing changed and the composer allows
        // skipping.
        if (((changed and 0x0B) == 0x02) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = c_2.g(Modifier, CalendarUi.dimen(composer, 2131099792))
            val label = config.calendarType
            when (kind) {
                0 -> {
                    val icon = config.icons.previousIcon
                    val text = when (label) {
                        // Month and week mode each have their own string for the same button.
                        CalendarType.MONTH -> TextResources.string(composer, 2131689671)
                        CalendarType.WEEK -> TextResources.string(composer, 2131689672)
                    }
                    app.ui.content.M0_2.b(icon, text, modifier, 0L, composer, 0, 8)
                }
                else -> {
                    val icon = config.icons.nextIcon
                    val text = when (label) {
                        CalendarType.MONTH -> TextResources.string(composer, 2131689669)
                        CalendarType.WEEK -> TextResources.string(composer, 2131689670)
                    }
                    app.ui.content.M0_2.b(icon, text, modifier, 0L, composer, 0, 8)
                }
            }
        }
    }
}
