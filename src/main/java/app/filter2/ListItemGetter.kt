package app.filter2

internal class ListItemGetter(
    private val items: List<*>
) : (Int) -> Any? {
    /**
     * Indexing the list means an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is given for it
        items[index]
        return null
    }
}
