package paper.ui.photozujuan

private class ListItemLambda(
    private val items: List<*>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Throws IndexOutOfBoundsException when index is outside the list's bounds.
        val item = items[index]
        // Only reads the item at the index; no value is produced.
        return null
    }
}
