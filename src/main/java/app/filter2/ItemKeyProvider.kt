package app.filter2

internal class ItemKeyProvider(private val items: List<*>) : (Int) -> Any? {
    // Items have no content type.
    override fun invoke(index: Int): Any? {
        // Still throws for an out-of-range index; the element itself is discarded.
        items[index]
        return null
    }
}
