package app.click2

object ArrayUtils {
    /** The elements' texts, comma-separated. */
    @JvmStatic
    fun join(array: Array<*>): String = array.joinToString(",")
}
