package app.ixrerix

import androidx.compose.runtime.MutableState
import app.paper.repository.PaperRepository
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.IxreRixChapterStatus
import com.callalio.common.bean.kt.IxreRixKnowledgeStatus
import kotlinx.coroutines.flow.catch

suspend fun InspectionScopeViewModel.loadTextBookVersions(textBookId: Int) {
    // catch handles upstream errors only; exceptions thrown by the collector still propagate.
    paperRepository.getTextBookVersions(textBookId.toString())
        .catch { LoadTextBookVersionsErrorHandler(this@loadTextBookVersions)(it) }
        .collect(LoadTextBookVersionsCollector(this))
}

/** The subject's textbook versions, as the scope page asks for them. */
fun PaperRepository.getTextBookVersions(subjectId: String) = loadTextbookVersions(subjectId)

/** The scope page's chapters and knowledge points under the names the loaders read. */
val MutableState<IxreRixChapterStatus>.textBookVersionList get() = value.textBookVersionList
val MutableState<IxreRixChapterStatus>.selectedVersion get() = value.selectedVersion
val MutableState<IxreRixChapterStatus>.selectedTextBook get() = value.selectedTextBook
val MutableState<IxreRixChapterStatus>.cacheSelectedVersion get() = value.cacheSelectedVersion
val MutableState<IxreRixChapterStatus>.chapterList get() = value.chapterList
@get:JvmName("chapterLoading")
val MutableState<IxreRixChapterStatus>.isLoading get() = value.isLoading
@get:JvmName("knowledgeLoading")
val MutableState<IxreRixKnowledgeStatus>.isLoading get() = value.isLoading
val MutableState<IxreRixKnowledgeStatus>.initKnowledgeId get() = value.initKnowledgeId
val MutableState<IxreRixKnowledgeStatus>.knowledgeList get() = value.knowledgeList
val MutableState<IxreRixKnowledgeStatus>.checkedKnowledgeList get() = value.checkedKnowledgeList

/** A chapter checked with all below it (the textbook's first root when the textbook is checked). */
fun InspectionScopeViewModel.updateChapterChecked(checkedList: MutableList<ChapterBean>, chapter: ChapterBean, allSelected: Boolean) =
    updateChapterChecked(checkedList, chapter, checkedState = allSelected)
