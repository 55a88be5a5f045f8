package app.util

/** A list of the given items, as the grade id lists are built. */
object CollectionUtils {
    @JvmStatic
    fun <T> toArrayList(vararg items: T): ArrayList<T> = arrayListOf(*items)

    /** A mutable list of the given items (Kotlin's mutableListOf), as the knowledge tree's reply calls it. */
    @JvmStatic
    fun <T> resetSelection(items: Array<T>): MutableList<T> = mutableListOf(*items)

    /** The whole part of a float, as the score clamp reads an entered score. */
    @JvmStatic
    fun toIntValue(value: Float): Int = value.toInt()
}
