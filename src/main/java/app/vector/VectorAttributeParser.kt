/*
 * Wraps an XmlPullParser and routes attribute reads through EmptyMessageLayoutBuilder, OR-ing the
 * changing-configuration mask of each TypedArray it touches into config. When callers read through
 * these methods instead of the TypedArray directly, config covers every configuration change that
 * could alter the parsed values. Equality and hash depend on both the parser and the accumulated
 * mask.
 */
package app.vector

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import styling.CardSubjectOption
import styling.EmptyMessageLayoutBuilder
import org.xmlpull.v1.XmlPullParser

class VectorAttributeParser(val parser: XmlPullParser) {
    // Union of the changing configurations of every attribute read so far
    var config = 0

    fun getComplexValue(array: TypedArray, theme: Resources.Theme?, name: String, resourceId: Int): CardSubjectOption {
        val complexValue = EmptyMessageLayoutBuilder.getComplexValue(array, parser, theme, name, resourceId)
        addConfig(array.changingConfigurations)
        return complexValue
    }

    fun getFloat(array: TypedArray, name: String, resourceId: Int, default: Float): Float {
        val value = EmptyMessageLayoutBuilder.getFloat(array, parser, name, resourceId, default)
        addConfig(array.changingConfigurations)
        return value
    }

    fun getInt(array: TypedArray, name: String, resourceId: Int, default: Int): Int {
        val value = EmptyMessageLayoutBuilder.getInt(array, parser, name, resourceId, default)
        addConfig(array.changingConfigurations)
        return value
    }

    /**
     * Reads by raw index without the XML parser, unlike the named lookups above, but still records
     * the array's mask.
     */
    fun getString(array: TypedArray, index: Int): String? {
        val string = array.getString(index)
        addConfig(array.changingConfigurations)
        return string
    }

    /**
     * The mask is recorded as soon as the array is obtained, before any value is read from it.
     */
    fun obtainAttributes2(resources: Resources, theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
        val attributes = EmptyMessageLayoutBuilder.obtainAttributes(resources, theme, set, attrs)
        addConfig(attributes.changingConfigurations)
        return attributes
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$config)"
    }

    /**
     * OR only adds bits, so repeated masks change nothing. For example, 0x1 followed by 0x4 leaves
     * 0x5.
     */
    fun addConfig(config: Int) {
        this.config = config or this.config
    }

    /**
     * The hash and equality change whenever config grows, so an instance used as a hash key goes
     * stale after further reads.
     */
    override fun hashCode(): Int {
        return (31 * parser.hashCode()) + config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorAttributeParser) return false

        if (parser != other.parser) return false
        if (config != other.config) return false

        return true
    }
}
