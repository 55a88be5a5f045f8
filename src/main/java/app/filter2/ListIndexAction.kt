package app.filter2

// Content type of a lazy list item: reads the item at the index and always yields null.
internal class ListIndexAction(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for an index outside the list.
        items[index]
        return null
    }
}
