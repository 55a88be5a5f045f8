package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean

// Selects a knowledge point, clears the chapter selection and reloads the list.
internal class KnowledgeChapterSelector(private val viewModel: WrongQuesHomeViewModel) :
    (WrongQuesChapterBean) -> Unit {
    override fun invoke(chapter: WrongQuesChapterBean) {
        // Both lists are cleared so earlier marks do not linger.
        viewModel.resetChapterSelection(viewModel.filterStatus.chapterList)
        viewModel.resetChapterSelection(viewModel.filterStatus.knowledgeList)
        // The first entry, if any, is marked again besides the tapped one.
        viewModel.filterStatus.knowledgeList.firstOrNull()?.selected = true
        chapter.selected = true
        viewModel.filterStatus.selectedKnowledge.value = chapter
        // Knowledge and chapter selections exclude each other.
        viewModel.filterStatus.selectedChapter.value = null
        viewModel.filterStatus.filterExpandIndex.value = -1
        viewModel.filterStatus.knowledgeChapterTitle.value = chapter.name
        viewModel.filterStatus.knowledgeChapterTabPosition.value = 0
        viewModel.reload()
    }
}
