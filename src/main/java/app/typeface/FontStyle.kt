/*
 * Wraps an integer style code with value equality; toString and describe give "Normal" for 0,
 * "Italic" for 1 and "Invalid" for any other code.
 */
package app.typeface

class FontStyle internal constructor(internal val value: Int) {
    override fun equals(other: Any?): Boolean {
        return (other is FontStyle) && (value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return describe(value)
    }

    companion object {
        @JvmStatic
        fun describe(style: Int): String = when (style) {
            0 -> "Normal"
            1 -> "Italic"
            else -> "Invalid"
        }
    }
}
