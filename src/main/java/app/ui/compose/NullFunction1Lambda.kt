/*
 * A single shared one-argument function that ignores its input and returns null.
 */
package app.ui.compose

object NullFunction1Lambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // invoke(p1) = null
        return null
    }
}
