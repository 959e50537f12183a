/*
 * Binds one integer to an integer callback, so it can be fired later as a parameterless action.
 */
package app.datepicker

import app.dispatch.IntSelectCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda

/**
 * Passes the captured value to the captured callback; every mode does the same.
 */
class IntCallbackLambda(
    val getYearRange: FunctionReferenceImpl,
    val mMonthRVAdapter: Int,
    val mode: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * The cast happens on every invoke, so a captured reference that is not an IntSelectCallback
     * fails only at that point.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                (getYearRange as IntSelectCallback).invoke(mMonthRVAdapter)
            }
            1 -> {
                (getYearRange as IntSelectCallback).invoke(mMonthRVAdapter)
            }
            else -> {
                (getYearRange as IntSelectCallback).invoke(mMonthRVAdapter)
            }
        }
    }
}
