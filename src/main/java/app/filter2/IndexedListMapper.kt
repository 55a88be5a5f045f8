/*
 * Turns a list into an index lookup of mapped elements; out-of-range indexes throw.
 */
package app.filter2

class IndexedListMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
