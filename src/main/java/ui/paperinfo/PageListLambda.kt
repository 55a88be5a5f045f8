package ui.paperinfo

// Content type of each page item in the list; always null.
class PageListLambda(val items: List<*>) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // An index out of range throws here, before null is returned.
        items[index]
        return null
    }
}
