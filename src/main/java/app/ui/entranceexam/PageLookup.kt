package app.ui.entranceexam

import functions.Function1
import jvm.Lambda

// Content type of each list item: always null
class PageLookup(
    val items: List<*>
) : Lambda(1), Function1<Any?, Any?> {
    /**
     * items[index] is still evaluated, so an out-of-range index throws even though the result is
     * always null.
     */
    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }
}
