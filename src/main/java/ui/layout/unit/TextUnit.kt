/*
 * Wraps a raw long whose toString names a type only when the value exactly matches one of three
 * constants.
 */
package ui.layout.unit

@JvmInline
value class TextUnit(
    val rawValue: Long
) {

    override fun toString() =
        when {
            rawValue == 0L -> "Unspecified"
            rawValue == (1L shl 32) -> "Sp"
            rawValue == (2L shl 32) -> "Em"
            else -> "Invalid"
        }
}
