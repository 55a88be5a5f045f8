/*
 * Removes the first equal chapter from the shown chapter list when invoked; an absent chapter
 * changes nothing.
 */
package ui.paperinfo

import com.callalio.common.bean.kt.ChapterBean

class RemoveChapterAction(
    private val viewModel: PaperInfoHomeViewModel,
    private val chapter: ChapterBean,
) : () -> Unit {
    override fun invoke() {
        viewModel.getState().chapterShowList.remove(chapter)
    }
}
