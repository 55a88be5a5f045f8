package app.util

/** A list of the given items, as the grade id lists are built. */
object CollectionUtils {
    @JvmStatic
    fun <T> toArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)
}
