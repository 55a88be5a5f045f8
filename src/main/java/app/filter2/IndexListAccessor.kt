package app.filter2

class IndexListAccessor(private val items: List<*>) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // The element is looked up, but no value is given for it
        items[(p1 as Number).toInt()]
        return null
    }
}
