package app.filter2

import kotlin.jvm.internal.Lambda

// Content type of the item at an index; always null.
internal class ListIndexKeyD(
    private val items: List<*>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Content type is null everywhere; the lookup throws for a bad index.
     */
    override fun invoke(p1: Int): Any? {
        val it = p1
        val item = items[it]
        return null
    }
}
