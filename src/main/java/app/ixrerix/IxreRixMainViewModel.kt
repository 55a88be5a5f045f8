package app.ixrerix

import androidx.lifecycle.viewModelScope
import app.compose.support.createMutableState
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.paper.bean.GenerateSmartRequestBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class IxreRixMainViewModel : GenerateQuesBaseViewModel() {

    fun generatePaper() {
        // lastSubjectId picks the data source: 1 and 2 fetch existing groups, any other value
        // generates from pendingValue.
        when (lastSubjectId) {
            1 -> {
                getMainStatus().isLoading().value = false
                viewModelScope.launch {
                    paperRepository.getDownloadDetail(
                        filterValue, subjectId
                    ).catch { getMainStatus().getDataError().value = it.message.toString() }
                        .collect {
                            val paper = it.data
                            // The list is replaced only on a non-empty result; an empty or null
                            // result keeps the previous questions.
                            if (!paper.isNullOrEmpty()) {
                                getMainStatus().getQuesList().clear()
                                paper.forEachIndexed { index, item ->
                                    val title = Question(item.name, index, item.quesTypeNo, "")
                                    getMainStatus().getQuesList().add(title)
                                    getMainStatus().getQuesList().addAll(item.list)
                                }
                            }
                        }
                }
            }
            2 -> {
                //分组排序
                viewModelScope.launch {
                    groupRepository.returnGroupAndSort(
                        subjectId, searchText
                    ).catch { }.collect {
                        val paper = it.data
                        if (!paper.isNullOrEmpty()) {
                            getMainStatus().getQuesList().clear()
                            paper.forEachIndexed { index, item ->
                                val title = Question(item.name, index, item.quesTypeNo, "")
                                getMainStatus().getQuesList().add(title)
                                getMainStatus().getQuesList().addAll(item.list)
                                // This runs once per group, but the end state equals a single
                                // reset of the change position and audio playback.
                                getMainStatus().getChangeQuesPosition().value = -1
                                playingIndex.value = -1
                                audioStatus.value = AudioControllerStatus(false, 0, 0)
                            }
                        }
                    }
                }
            }
            else -> {
                //智能选题
                if (pendingValue != null) {
                    // pendingValue must be a GenerateSmartRequestBean here; any other type throws.
                    val request = pendingValue as GenerateSmartRequestBean
                    getMainStatus().isLoading().value = true
                    viewModelScope.launch {
                        paperRepository.generateSmart(
                            request
                        )
                            .catch {
                                getMainStatus().isLoading().value = false
                            }.collect {
                                // Loading is cleared on both the success and the error path.
                                getMainStatus().isLoading().value = false
                                val paper = it.data
                                if (paper != null) {
                                    getMainStatus().getQuesList().clear()
                                    paper.list.forEachIndexed { index, item ->
                                        val title = Question(
                                            item.name, index, item.quesTypeNo, ""
                                        )
                                        getMainStatus().getQuesList().add(title)
                                        getMainStatus().getQuesList().addAll(item.list)
                                    }
                                }
                                // msgInfo is shown even when a list was returned.
                                val msg = paper?.msgInfo
                                if (msg.isNullOrBlank().not()) {
                                    getMainStatus().getDataError().value = msg!!
                                }
                            }
                    }
                }
            }
        }

    }

    fun getLoading(): Boolean {
        return loading.value
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    val loading = createMutableState(false)
    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            val request = pendingValue as? GenerateSmartRequestBean
            // Null or empty ids become null instead of an empty string; [3, 7] becomes "3,7".
            val chapterIds = request?.chapterIds.takeIf { !it.isNullOrEmpty() }?.joinToString(",")
            val knowledgeIds = request?.knowledgeIds.takeIf { !it.isNullOrEmpty() }?.joinToString(",")
            // These ids include the header entries inserted by generatePaper.
            val currentIds =
                getMainStatus().getQuesList().joinToString(",") { it.id.toString() }
            val pageIndex = getMainStatus().getChangeQuesPageIndex().value
            // Page 1 counts as a refresh and later pages as load-more, so exactly one flag is set.
            getMainStatus().getChangeQuesRefreshing().value =
                pageIndex == 1
            getMainStatus().getChangeQuesLoadingMore().value =
                pageIndex != 1
            paperRepository.loadQuesRecords(
                subjectId.toString(),
                quesId,
                chapterIds,
                knowledgeIds,
                currentIds,
                pageIndex
            ).catch {
                // Any error clears hasMore as well, which stops further paging.
                getMainStatus().getChangeQuesRefreshing().value = false
                getMainStatus().getChangeQuesLoadingMore().value = false
                getMainStatus().getChangeQuesHasMore().value = false
                getMainStatus().getDataError().value = it.message.toString()
            }.collect {
                getMainStatus().getChangeQuesRefreshing().value = false
                getMainStatus().getChangeQuesLoadingMore().value = false
                if (it.data != null) {
                    // Each page replaces the change list instead of appending to it.
                    getMainStatus().getChangeQuesHasMore().value = it.data!!.finished.not()
                    getMainStatus().getChangeQuesList().clear()
                    getMainStatus().getChangeQuesList().addAll(it.data!!.list)
                } else {
                    getMainStatus().getChangeQuesHasMore().value = false
                }
            }
        }
    }
}
