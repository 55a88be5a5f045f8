/*
 * Walks a chain from a starting element, reading each element's next link from the map. A missing
 * node throws ConcurrentModificationException.
 */
package app.persistent

import java.util.ConcurrentModificationException

@Suppress("UNCHECKED_CAST")
class PersistentSetIterator<E>(
    var next: Any?,
    val map: Map<E, SetNode>,
) : Iterator<E> {
    var index = 0
    /**
     * Ends after map.size steps instead of checking for the end marker.
     */
    override fun hasNext() = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val currentNext = next
        index++
        (map[currentNext as E]
            ?: throw ConcurrentModificationException(
            "Hash code of an element ($currentNext) has changed after it was added to the persistent set."
        )).also { next = it.next }
        return currentNext
    }
}
