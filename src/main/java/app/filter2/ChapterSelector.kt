/*
 * Applies a chapter choice to the shared filter state. It clears every chapter and knowledge mark,
 * marks the chosen chapter and drops the knowledge choice. It then collapses the filters, shows
 * the chapter's name on tab 1 and reloads.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean

// Selects a chapter; without one, a chapter standing for the selected textbook is used.
internal class ChapterSelector(private val viewModel: WrongQuesHomeViewModel) : (WrongQuesChapterBean?) -> Unit {
    override fun invoke(chapter: WrongQuesChapterBean?) {
        val selectedChapter = chapter ?: viewModel.filterStatus.textbookList.find {
            it.id == viewModel.filterStatus.selectedTextBook.value
        }.let { WrongQuesChapterBean(id = it?.id ?: "", name = it?.name ?: "") }
        // Marks are cleared before the chosen chapter is set, so it ends up the only marked entry.
        viewModel.resetChapterSelection(viewModel.filterStatus.chapterList)
        viewModel.resetChapterSelection(viewModel.filterStatus.knowledgeList)
        selectedChapter?.selected = true
        viewModel.filterStatus.selectedChapter.value = selectedChapter
        viewModel.filterStatus.selectedKnowledge.value = null
        viewModel.filterStatus.filterExpandIndex.value = -1
        viewModel.filterStatus.knowledgeChapterTitle.value = selectedChapter?.name ?: ""
        viewModel.filterStatus.knowledgeChapterTabPosition.value = 1
        // Reload comes last so it sees every value set above.
        viewModel.reload()
    }
}
