package app.obledex.knowledge

import androidx.lifecycle.viewModelScope
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.Question
import com.callalio.paper.bean.GenerateTrainingRequestBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class ObleDexTrainingViewModel : GenerateQuesBaseViewModel() {
    /** The training request under the name the training screen hands it in by. */
    var generateBean: Any?
        get() = pendingValue
        set(value) { pendingValue = value }


    /**
     * Maps a question id to the id of the group it came from; loadChangeQues sends this as the
     * source id.
     */
    val quesIdMap: HashMap<String, String> = hashMapOf()
    var subjectId2 = ""

    override fun onChangeQues(question: Question) {
        // Read the source id of the question at changeQuesPosition before calling super, so the
        // new question keeps that source id for later change requests.
        val sourceId = quesIdMap[mainStatus.quesList[mainStatus.changeQuesPosition.value].id.toString()]
        if (sourceId != null) {
            quesIdMap[question.id.toString()] = sourceId
        }
        super.onChangeQues(question)
    }

    fun generatePaper() {
        pendingValue?.let { value ->
            val requestBean = value as GenerateTrainingRequestBean
            mainStatus.isLoading.value = true
            viewModelScope.launch {
                paperRepo.generateTraining(requestBean)
                    .catch {
                        mainStatus.isLoading.value = false
                        mainStatus.dataError.value = it.message.toString()
                    }
                    .collect {
                        mainStatus.isLoading.value = false
                        if (it.data != null) {
                            // Both are cleared only when data is present; on null data the old
                            // paper and map stay.
                            quesIdMap.clear()
                            mainStatus.quesList.clear()
                            it.data!!.list.forEach { childItem ->
                                mainStatus.quesList.addAll(childItem.list)
                                val zkId = childItem.id
                                // Questions from a group without an id get no entry, so their
                                // change request sends an empty source id.
                                if (zkId != null) {
                                    childItem.list.forEach { quesItem ->
                                        quesIdMap[quesItem.id.toString()] = zkId
                                    }
                                }
                            }
                        }
                    }
            }
        }
    }

    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            val sourceId = quesIdMap[quesId]
            // Every question now on the paper is excluded, so a replacement never duplicates one
            // already shown.
            val excludeString = mainStatus.quesList.joinToString(separator = ",") { it.id.toString() }
            val page = mainStatus.changeQuesPageIndex.value
            if (page == 1) {
                mainStatus.changeQuesRefreshing.value = true
                mainStatus.changeQuesLoadingMore.value = false
            } else {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = true
            }
            paperRepo.changeTrainingQues(
                subjectId.toString(), (pendingValue as GenerateTrainingRequestBean).classId,
                sourceId.orEmpty(),
                excludeString, page, 10
            ).catch {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                mainStatus.changeQuesHasMore.value = false
                mainStatus.dataError.value = it.message.toString()
            }
                .collect {
                    mainStatus.changeQuesRefreshing.value = false
                    mainStatus.changeQuesLoadingMore.value = false
                    if (it.data != null) {
                        // Paging stops on an error or null data.
                        mainStatus.changeQuesHasMore.value = !it.data!!.finished
                        mainStatus.changeQuesList.addAll(it.data!!.list)
                    } else {
                        mainStatus.changeQuesHasMore.value = false
                    }
                }
        }
    }
}
