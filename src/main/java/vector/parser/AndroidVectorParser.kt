/*
 * Wraps an XML resource parser to read float attributes. In config it gathers the
 * changing-configuration flags of every typed array read through it.
 */
package vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.graphics.ScratchPool
import app.resources.hasAttribute

internal class AndroidVectorParser(
    val parser: XmlResourceParser,
) {
    val scratch = ScratchPool(1)

    var config: Int = 0

    fun readFloat(array: TypedArray, name: String, index: Int, default: Float): Float {
        // The default is returned when the attribute is absent, but the array's flags are still
        // merged in either case.
        val value = if (parser.hasAttribute(name)) array.getFloat(index, default) else default
        addConfigurations(array.changingConfigurations)
        return value
    }

    fun addConfigurations(value: Int) {
        // Flags are combined with bitwise or, so 0x1 then 0x4 leaves 0x5, and no flag is ever
        // cleared.
        config = value or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (parser != other.parser) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Because config grows as attributes are read, one instance's hash and equality change after
     * reads.
     */
    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + config
        return result
    }

    override fun toString(): String =
        buildString {
            append("AndroidVectorParser(xmlParser=")
            append(parser)
            append(", config=")
            append(config)
            append(')')
        }
}
