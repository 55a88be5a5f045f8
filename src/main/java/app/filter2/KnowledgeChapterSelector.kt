package app.filter2

import com.callalio.common.bean.kt.WrongQuesChapterBean
import o0OOOOoo.o00Oo0_2

// Selects a knowledge point, clears the chapter selection and reloads the list.
internal class KnowledgeChapterSelector(private val viewModel: WrongQuesHomeViewModel) :
    (WrongQuesChapterBean) -> Unit {
    override fun invoke(chapter: WrongQuesChapterBean) {
        // Both lists are cleared so earlier marks do not linger.
        viewModel.resetChapterSelection(viewModel.filterStatus.chapterList)
        viewModel.resetChapterSelection(viewModel.filterStatus.knowledgeList)
        // The entry o00Oo0_2.Oooo0oO returns, if any, is marked again besides the tapped one.
        o00Oo0_2.Oooo0oO(viewModel.filterStatus.knowledgeList)?.selected = true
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
