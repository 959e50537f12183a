package app.ui.compose

// mode 0 expects a non-null action; other modes skip a null one
class InvokeAction(
    private val action: (() -> Unit)?,
    private val mode: Int
) : () -> Unit {
    /**
     * Mode 0 throws NullPointerException when action is null.
     */
    override fun invoke() {
        when (mode) {
            0 -> action!!.invoke()

            else -> action?.invoke()
        }
    }
}
