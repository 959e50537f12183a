/*
 * Function object that holds four untyped values and, based on kind, calls one of three renderers.
 * Each value is cast to the type that renderer expects, and flags is always passed on with bit 0
 * set. A value of the wrong type makes the cast fail at run time, during invoke.
 */
package app.dispatch

import app.calendar.model.DateSelectionHandler
import app.calendar.model.PickerState
import app.datepicker.DatePickerConfig
import app.datepicker.DatePickerLocale
import app.flags.FlagSource
import app.onetap.OneTapState
import app.state.Composer
import app.statesaver.FlagHolder
import app.ui.icons.IconRenderer
import app.ui.resources.ImageResources
import kotlin.Function2
import kotlin.Unit

class ForwardingLambda(
    val modifier: Any?,
    val state: Any?,
    val view: Any?,
    val entityId: Any?,
    val flags: Int,
    val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Any kind other than 0 or 1 falls through to the icon renderer.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Kind 0 expects a FlagHolder, DateSelectionHandler, PickerState and FlagSource, in
            // that order.
            0 -> ImageResources.draw(
                modifier as FlagHolder,
                state as DateSelectionHandler,
                view as PickerState,
                entityId as FlagSource,
                composer,
                flags or 1
            )
            // Kind 1 expects the same holder and flag source, but with a DatePickerConfig and
            // DatePickerLocale in the middle.
            1 -> IconRenderer.renderPicker(
                modifier as FlagHolder,
                state as DatePickerConfig,
                view as DatePickerLocale,
                entityId as FlagSource,
                composer,
                flags or 1
            )
            else -> IconRenderer.renderIcon(
                modifier as OneTapState,
                state as String,
                view as (Any?) -> Unit,
                entityId as (Any?) -> Unit,
                composer,
                flags or 1
            )
        }
    }
}
