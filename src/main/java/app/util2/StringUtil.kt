package app.util2

/** StringBuilder helpers. */
object StringUtil {
    /** Appends [parts] to [builder] in order and returns the whole text. */
    fun appendAll(builder: StringBuilder, vararg parts: String): String {
        parts.forEach { builder.append(it) }
        return builder.toString()
    }
}
