/*
 * Wraps a chapter callback so that it fires only for chapters whose children are null or empty.
 */
package app.ixrerix

import com.callalio.common.bean.kt.ChapterBean

internal class LeafChapterAction(private val callback: (ChapterBean) -> Unit) : (ChapterBean) -> Unit {
    override fun invoke(chapter: ChapterBean) {
        if (chapter.children.isNullOrEmpty()) {
            callback(chapter)
        }
    }
}
