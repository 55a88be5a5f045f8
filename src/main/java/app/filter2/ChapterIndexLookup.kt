package app.filter2

class ChapterIndexLookup(@JvmField val list: List<*>) : (Int) -> Any? {
    /**
     * An index outside the list throws before null is reached.
     */
    override fun invoke(index: Int): Any? {
        // The entry is read but not returned; the result is always null
        list[index]
        return null
    }

}
