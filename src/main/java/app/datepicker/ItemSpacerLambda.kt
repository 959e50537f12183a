/*
 * Supplies a shared list-item body that captures nothing and emits one spacer.
 */
package app.datepicker

import androidx.compose.foundation.layout.c_2
import foundation.Spacers
import kotlin.jvm.internal.Lambda
import layout.LazyItemScope
import app.state.Composer
import app.state.ComposerImpl
import ui.EmptyModifier
import util.Extensions

/**
 * List item holding only a spacer sized from a dimension resource.
 */
class ItemSpacerLambda(arity: Int) : Lambda<Unit>(arity), Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, composer: Composer, slotTableRecord: Int) {
        // Skips only when the flags masked with 0x51 equal exactly 16 and the composer can skip.
        // For example, 0x11 masks to 17 and re-emits the spacer.
        if (slotTableRecord and 0x51 == 16 && (composer as ComposerImpl).skipping()) {
            composer.skipToGroupEnd()
        } else {
            Spacers.spacer(composer, c_2.d(EmptyModifier.INSTANCE, Extensions.dimensionResource(composer, 2131099806)))
        }
    }

    companion object {
        /**
         * One shared instance suffices because the lambda holds no state.
         */
        @JvmField
        val INSTANCE = ItemSpacerLambda(3)
    }
}
