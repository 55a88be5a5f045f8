/*
 * Supplies a LazyList content type per index of any list; every index yields null.
 */
package app.calrario

class ColumnTitleMapper(
    private val items: List<*>
) : (Int) -> Any? {

    // 读取该位置的 item，不提供 content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
