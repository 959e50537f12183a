/*
 * Returns null for every argument, including null, with no side effect.
 */
package app.datepicker

internal object NullResultLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
