/*
 * Reads the list element at the given index and always returns null.
 */
package app.ixrerix

class ListElementLambda(
    val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws if index lies outside 0 until items.size.
        items[index]
        return null
    }
}
