/*
 * Supplies a LazyList content type per index. Every index yields null, so all rows share one type.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

class ChapterListGetter(
    private val items: List<ChapterBean>
) : (Int) -> Any? {

    // 读取该位置的 item，不提供 content type
    override fun invoke(index: Int): Any? {
        // An index out of range still throws here.
        items[index]
        return null
    }
}
