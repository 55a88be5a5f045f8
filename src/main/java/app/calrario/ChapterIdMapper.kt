/*
 * Maps a chapter bean to its id, for use as a mapping function.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

object ChapterIdMapper : (ChapterBean) -> Any? {
    override fun invoke(it: ChapterBean): Any? = it.id
}
