package app.ixrerix

private class ChapterListIndexLambdaAlt(
    private val items: List<*>,
) {
    /**
     * Always returns null; items[i] still throws for an out-of-range i.
     */
    operator fun invoke(i: Int): Any? {
        // Content type lookup: the item is read, but every item has a null type.
        items[i]
        return null
    }
}
