/*
 * A callable that reads the element at an index, then returns null.
 */
package app.ixrerix

class ListItemGetter(
    private val items: List<Any?>
): (Int) -> Any? {
    // 只读取元素，不区分内容类型
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
