package ui.paperinfo

class ListItemGetter(private val list: List<Any>) : (Int) -> Any? {

    // Reads the item at the index; the resulting content type is always null.
    override fun invoke(index: Int): Any? {
        // Throws for an index outside the list.
        list[index]
        return null
    }

}
