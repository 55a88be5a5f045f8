package app.calrario

class ListItemContentType(
    private val list: List<*>
) : (Any) -> Any? {
    // Reads the item at the given index; all items share the same (null) content type.
    override fun invoke(value: Any): Any? {
        // An index outside the list throws IndexOutOfBoundsException, even though the item is
        // discarded.
        list[(value as Number).toInt()]
        return null
    }
}
