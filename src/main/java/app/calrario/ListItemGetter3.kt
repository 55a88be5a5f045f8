/*
 * All items share one null content type; bad indices still throw.
 */
package app.calrario

// contentType 回调：按索引访问列表元素后返回 null
class ListItemGetter3(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
