/*
 * Index callback; items[index] throws when the index is outside the list.
 */
package paper.ui.photozujuan

class ListItemGetter(val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val key = items[index]
        return null
    }
}
