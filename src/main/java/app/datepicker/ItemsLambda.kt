/*
 * Provides two shared item bodies for a lazy list that capture nothing; each emits a month cell
 * with no month, both flags false and no callback.
 */
package app.datepicker

import kotlin.jvm.internal.Lambda
import layout.LazyItemScope
import month.MonthCells
import app.state.Composer
import app.state.ComposerImpl

/**
 * List items drawn as month cells with all default arguments; both variants do the same.
 */
class ItemsLambda(
    arity: Int,
    val variant: Int,
) : Lambda<Unit>(arity), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, slotTableRecord: Int) {
        when (variant) {
            0 -> {
                // Skips only when the flags masked with 0x281 equal 128 and the composer can skip.
                // For example, 0x80 skips but 0x81 re-emits; the index and scope are never read.
                if (slotTableRecord and 0x281 == 128 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    MonthCells.monthCell(null, false, false, null, composer, 0, 15)
                }
            }
            else -> {
                if (slotTableRecord and 0x281 == 128 && (composer as ComposerImpl).skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    MonthCells.monthCell(null, false, false, null, composer, 0, 15)
                }
            }
        }
    }

    companion object {
        /**
         * Arity 4 matches the four invoke parameters; the two instances differ only in variant.
         */
        @JvmField
        val FIRST_INSTANCE = ItemsLambda(4, 0)

        @JvmField
        val SECOND_INSTANCE = ItemsLambda(4, 1)
    }
}
