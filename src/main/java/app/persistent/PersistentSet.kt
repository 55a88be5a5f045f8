/*
 * Immutable set that keeps insertion order, where add and remove return a new set or this one.
 * Size and membership come from the persistent hash map. Order comes from the prev/next links
 * stored in each SetNode, with root and last marking the chain ends. Iteration walks from root
 * along the next links.
 */
package app.persistent

import app.collections.AbstractImmutableSet
import app.hashmap.PersistentHashMap
import app.immutable.ImmutableSet
import app.util.CommonUtils

/**
 * Set that keeps insertion order: every element maps to the links of its neighbours,
 * and [CommonUtils] marks either end of the chain.
 */
@Suppress("UNCHECKED_CAST")
class PersistentSet<E>(
    private val root: Any?,
    private val last: Any?,
    private val map: PersistentHashMap<E, SetNode>,
) : AbstractImmutableSet<E>(), ImmutableSet<E> {
    override val size get() = map.size
    override fun add(element: E): ImmutableSet<E> {
        // Duplicates return this set, so an element keeps its first insertion position.
        if (map.containsKey(element)) return this
        if (isEmpty()) {
            return PersistentSet(element, element, map.put(element, SetNode()))
        } else {
            val lastElement = last as E
            val lastNode = map[lastElement]!!
            // Rewrites the old tail's node to point next at the new element, then adds the new
            // element with the old tail as prev.
            val newMap = map
                .put(lastElement, SetNode(lastNode.prev, element))
                .put(element, SetNode(lastElement, CommonUtils))
            return PersistentSet(root, element, newMap)
        }
    }

    override fun remove(element: E): ImmutableSet<E> {
        val oldNode = map[element] ?: return this

        // Removes the key from the root node; an unchanged root keeps the map, and null means the
        // map is now empty.
        val newRoot: Any?
        val newLast: Any?
        var newMap: PersistentHashMap<E, SetNode> =
            map.root.remove(element?.hashCode() ?: 0, element, 0).let { newRootNode ->
                if (map.root === newRootNode) map
                else if (newRootNode == null) PersistentHashMap.empty()
                else PersistentHashMap(newRootNode, map.size - 1)
            }

        // Relink the neighbours of the removed element to each other
        if (oldNode.prev === CommonUtils) {
            newRoot = oldNode.next
        } else {
            // For example, removing b from a,b,c points a's next at c and c's prev at a, while
            // root and last stay the same.
            val prevNode = newMap[oldNode.prev as E]!!
            newMap = newMap.put(oldNode.prev as E, SetNode(prevNode.prev, oldNode.next))
            newRoot = root
        }

        // Removing the tail makes its predecessor the new last; removing the only element leaves
        // both ends as CommonUtils.
        if (oldNode.next === CommonUtils) {
            newLast = oldNode.prev
        } else {
            val nextNode = newMap[oldNode.next as E]!!
            newMap = newMap.put(oldNode.next as E, SetNode(oldNode.prev, nextNode.next))
            newLast = last
        }

        return PersistentSet(newRoot, newLast, newMap)
    }

    override fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override fun iterator(): Iterator<E> = PersistentSetIterator(root, map)

    companion object {
        val EMPTY: PersistentSet<Any?> = PersistentSet(
            root = CommonUtils,
            last = CommonUtils,
            map = PersistentHashMap.empty(),
        )
    }
}
