/*
 * Turns a chapter into the string form of its numeric id.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

object ChapterIdLabelMapper : (ChapterBean) -> String {
    override fun invoke(chapter: ChapterBean): String = chapter.id.toString()
}
