package app.flags

/** Lambda que siempre devuelve `false`. */
class ConstantFalseLambda : () -> Boolean {
    /**
     * Always returns false and has no state.
     */
    override fun invoke(): Boolean = false

    companion object {
        /**
         * A single shared instance, so callers need not create their own.
         */
        val FALSE_INSTANCE = ConstantFalseLambda()
    }
}
