/*
 * Turns a chapter into its id as a string, via toString.
 */
package app.calrario

import com.callalio.common.bean.kt.ChapterBean

object ChapterIdStringMapper : (ChapterBean) -> String {
    override fun invoke(chapter: ChapterBean): String = chapter.id.toString()
}
