/*
 * Returns a chapter bean's id, for use as a key-selector function.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

object ChapterIdKeySelector : (ChapterBean) -> Any? {
    override fun invoke(bean: ChapterBean): Any? = bean.id
}
