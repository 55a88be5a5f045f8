package util

import androidx.compose.ui.unit.IntSize

/** The helpers the parallel paper's pieces call under these names. */
object CollectionUtils {
    /** A one-item list (the question that is shared). */
    fun <T> toList(item: T): List<T> = listOf(item)

    /** toList under the name the knowledge tree's reply calls. */
    fun <T> asList(item: T): List<T> = toList(item)

    /** The items of an array as a list (the questions that are shared). */
    fun <T> arrayToList(items: Array<T>): List<T> = items.toList()

    /** The height a measured list box gives the basket float's offset. */
    fun toOffset(size: IntSize): Int = size.height

    /** toOffset under the name the training list's height handler calls. */
    fun toIndex(size: IntSize): Int = toOffset(size)
}
