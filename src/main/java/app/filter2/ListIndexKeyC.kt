package app.filter2

import kotlin.jvm.internal.Lambda

// Content type of the item at an index; always null.
internal class ListIndexKeyC(
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Returns null for all indices; an index outside the list throws.
     */
    override fun invoke(p1: Int): Any? {
        val it = p1
        val item = items[it]
        return null
    }
}
