package app.filter2

import kotlin.jvm.internal.Lambda

// Content type of the item at an index; always null.
internal class ListIndexKey(
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Every index maps to null, but an out-of-range index still throws.
     */
    override fun invoke(p1: Int): Any? {
        val it = p1
        val item = items[it]
        return null
    }
}
