package teldetix.home

// Content type lookup: every item has a null content type, the index is still read from the list.
class ItemLookup(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        // Reading the item keeps an out-of-range index throwing.
        items[i]
        return null
    }
}
