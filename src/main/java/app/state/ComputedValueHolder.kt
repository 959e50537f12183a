/*
 * Wraps a function of ComposeLayoutState as a ComputedValue whose evaluate just calls it.
 * Equality, hash and text all follow the wrapped function, so two holders are equal only when
 * their functions are equal.
 */
package app.state

class ComputedValueHolder(val function: (ComposeLayoutState) -> Any?): ComputedValue{
    override fun evaluate(state: ComposeLayoutState): Any? {
        return function(state)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComputedValueHolder) return false
        if (function != other.function) return false
        return true
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun toString(): String {
        return "ComputedValueHolder(compute=$function)"
    }
}
