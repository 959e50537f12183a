/*
 * Wraps a Boolean callback as a no-argument action that passes true for mode 0 and false for any
 * other mode.
 */
package app.ui.compose

// BooleanCallbackAction: (Boolean) -> Unit to Action
class BooleanCallbackAction(
    private val callback: (Boolean) -> Unit,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> callback(true)

            else -> callback(false)
        }
    }
}
