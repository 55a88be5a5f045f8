package app.click2

object CollectionUtils {
    /** A list that holds [element] alone. */
    @JvmStatic
    fun <T> singleton(element: T): List<T> = listOf(element)
}
