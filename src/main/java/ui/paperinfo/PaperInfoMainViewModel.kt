/*
 * Backs a paper-assembly screen: it exposes the base view model's state, toast and filter under
 * the names the page reads, and edits the paper's question list. generatePaper sends the pending
 * value to the repository and rebuilds that list as a heading item per question type followed by
 * its questions. loadChangeQues pages replacement questions into a separate list, where page 1
 * replaces it and later pages append. Each request clears its own loading flags on both success
 * and failure, and any error text goes to dataError.
 */
package ui.paperinfo

import androidx.lifecycle.viewModelScope
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.Question
import com.callalio.paper.bean.PaperInfoGenerateBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * 用于组装试卷的试卷信息界面的 ViewModel
 */
class PaperInfoMainViewModel : GenerateQuesBaseViewModel() {

    // The page reads the state, its list's kind and the basket's toast under these names.
    val uiState get() = mainStatus
    val listType = "BREAKDOWN_TABLE"
    val basketToast get() = toastMessage

    /** A question's actions are for a signed-in user; the others are sent to sign in. */
    fun isEnabled() = isLoggedIn()

    /** The filter the page opened with; FilterResetAction puts it back. */
    val initialFilter = filterValue

    /**
     * initialFilter was captured once at construction, so a reset here does not move it.
     */
    fun resetFilter(filter: String) {
        filterValue = filter
    }

    /** A question picked in the list leaves the paper's list if it is there, else joins it. */
    fun addOrRemoveQuestion(question: Question) {
        // removeAll returns true when any item with this id was removed, so the question is added
        // only if none matched.
        if (!mainStatus.quesList.removeAll { it.id == question.id }) mainStatus.quesList.add(question)
    }

    /**
     * 生成试卷
     */
    fun generatePaper() {
        // With no pending value it returns before setting the loading flag.
        val datas = (pendingValue ?: return) as ArrayList<PaperInfoGenerateBean>
        mainStatus.isLoading.value = true
        viewModelScope.launch {
            // A failure clears loading and posts the exception message, or an empty string when it
            // has none.
            paperRepo.generatePaper(datas).catch {
                mainStatus.isLoading.value = false
                mainStatus.dataError.value = it.message ?: ""
            }.collect {
                mainStatus.isLoading.value = false
                if (it.data != null) {
                    mainStatus.quesList.clear()
                    // For example, two types with 3 and 2 questions give 7 items: heading, 3,
                    // heading, 2.
                    it.data!!.list.forEachIndexed { index, bean ->
                        // 题型标题项，后面跟着该题型下的题目
                        mainStatus.quesList.add(Question(bean.name, index, bean.quesTypeNo, ""))
                        mainStatus.quesList.addAll(bean.list)
                    }
                }
                // A non-blank msgInfo is shown even when the list was rebuilt.
                if (!it.data?.msgInfo.isNullOrBlank()) {
                    mainStatus.dataError.value = it.data?.msgInfo!!
                }
            }
        }
    }

    /**
     * 请求换题数据
     */
    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            // Ids of every item now in the paper's list, comma-joined, such as "12,15".
            val quesIds =
                mainStatus.quesList.joinToString(",") { ques ->
                    ques.id.toString()
                }
            val pageIndex = mainStatus.changeQuesPageIndex.value
            // Page 1 counts as a refresh; later pages count as load-more.
            if (pageIndex == 1) {
                mainStatus.changeQuesRefreshing.value = true
                mainStatus.changeQuesLoadingMore.value = false
            } else {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = true
            }
            paperRepo.loadQuesRecords(subjectId.toString(), quesId, pageIndex = pageIndex, quesIds = quesIds).catch {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                mainStatus.changeQuesHasMore.value = false
                mainStatus.dataError.value = it.message ?: ""
            }.collect {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                if (it.data != null) {
                    // Paging stops once the server reports finished, or when no data arrives.
                    mainStatus.changeQuesHasMore.value = !it.data!!.finished
                    if (pageIndex == 1) mainStatus.changeQuesList.clear()
                    mainStatus.changeQuesList.addAll(it.data!!.list)
                } else {
                    mainStatus.changeQuesHasMore.value = false
                }
            }
        }
    }
}
