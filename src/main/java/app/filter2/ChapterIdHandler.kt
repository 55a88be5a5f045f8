/*
 * Callback that loads chapters for the given chapter's id, using an empty id when the chapter or
 * id is null.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean

class ChapterIdHandler(
    private val viewModel: WrongQuesViewModel
) : (WrongQuesChapterBean?) -> Unit {
    override fun invoke(chapter: WrongQuesChapterBean?) {
        val id = chapter?.id ?: ""
        viewModel.loadChapters(id, null)
    }
}
