/*
 * Wraps a zero-argument property reference as a FloatProducer, and both equality and hashing go
 * through the wrapped property, so they stay consistent.
 */
package app.compose.ui

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.PropertyReference0Impl

// Exposes a property reference as a FloatProducer; adapters over the same property compare equal.
class FloatPropertyAdapter(
    val property: PropertyReference0Impl
) : FloatProducer, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        var z: Boolean
        // Any FloatProducer that is also a FunctionAdapter is compared by its delegate, so another
        // class wrapping the same property also counts as equal.
        if (other is FloatProducer && other is FunctionAdapter) {
            z = this.property == other.getFunctionDelegate()
        } else {
            z = false
        }
        return z
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.property
    }

    override fun hashCode(): Int {
        return this.property.hashCode()
    }

    override fun invoke(): Float {
        val value: Any? = this.property.invoke()
        // The property value must be a Number: an Int 3 becomes 3.0f, while null or any other type
        // throws.
        return (value as Number).toFloat()
    }
}
