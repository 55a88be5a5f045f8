/*
 * Keeps a chapter when its pid is the string "0" or when it has any child.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

internal object RootChapterFilter : (ChapterBean) -> Boolean {
    override fun invoke(chapter: ChapterBean): Boolean {
        return chapter.pid == "0" || chapter.children.isNotEmpty()
    }
}
