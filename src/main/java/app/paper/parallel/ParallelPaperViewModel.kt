package app.paper.parallel

import android.media.MediaPlayer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.bean.BasketSetHolder
import app.network2.BaseApiCallback as ApiCallback
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateParallelRequestBean
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 平行组卷
 */
class ParallelPaperViewModel : GenerateQuesBaseViewModel() {
    val loadingState = mutableStateOf(true)

    /** The page's state under the names the parallel pieces read it by. */
    val uiState get() = mainStatus

    /** Plays or pauses the audio of the question at [position] (PlayerStatusHandler's name). */
    fun playAudio(position: Int, play: Boolean, mediaPlayer: MediaPlayer) = playQuesAudio(position, play, mediaPlayer)

    /**
     * Duplicate ids collapse in the hash set before the basket event is posted.
     */
    override fun onChangeQuesIds(ids: List<Int>) {
        EventBus.getDefault().post(BasketSetHolder(ids.toHashSet()))
    }

    /**
     * 生成平行组卷
     */
    fun generatePaper() {
        // Generation only runs once a request is pending; null means there is nothing to do.
        val bean = pendingValue as GenerateParallelRequestBean? ?: return

        mainStatus.isLoading.value = true
        viewModelScope.launch {
            paperRepo.generateParallel(bean)
                .onCompletion {
                    // Runs on success, failure or cancellation, so the spinner clears even when
                    // nothing is collected.
                    mainStatus.isLoading.value = false
                }
                .collect {
                    mainStatus.isLoading.value = false
                    // Each generation rebuilds the whole list rather than appending to it.
                    mainStatus.quesList.clear()
                    val generateResult: QuesWithTypePaperBean<Question> = it.data!!
                    // Each type adds a header Question, then its questions. Types of 3 and 2
                    // questions give 7 entries.
                    generateResult.list.forEachIndexed { index, item ->
                        mainStatus.quesList.add(Question(item.name, index, item.quesTypeNo, ""))
                        mainStatus.quesList += item.list
                    }
                }
        }
    }


    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            // Page 1 shows the refresh spinner; later pages show the load-more footer.
            mainStatus.changeQuesPageIndex.value.let {
                if (it == 1) {
                    mainStatus.changeQuesRefreshing.value = true
                    mainStatus.changeQuesLoadingMore.value = false
                } else {
                    mainStatus.changeQuesRefreshing.value = false
                    mainStatus.changeQuesLoadingMore.value = true
                }
            }

            val params: HashMap<String, String> = HashMap()
            params["subjectId"] = subjectId.toString()
            params["quesId"] = quesId
            params["pageIndex"] = mainStatus.changeQuesPageIndex.value.toString()
            quesRepo.api?.getSimilarQuestions(params)?.enqueue(object : ApiCallback() {
                override fun onSuccess(data: Any?) {
                    val result = data as RetrofitBaseBean<PageBean<Question>>
                    mainStatus.changeQuesRefreshing.value = false
                    mainStatus.changeQuesLoadingMore.value = false
                    result.data?.let {
                        // finished marks the last page; each page appends to the existing list.
                        mainStatus.changeQuesHasMore.value = !it.finished
                        mainStatus.changeQuesList += it.list
                    } ?: run {
                        // 数据为空的时候表示没有更多的数据
                        mainStatus.changeQuesHasMore.value = false
                    }
                }

                // Errors end paging: both spinners stop and hasMore becomes false.
                override fun showToast(msg: String?) {
                    mainStatus.changeQuesRefreshing.value = false
                    mainStatus.changeQuesLoadingMore.value = false
                    mainStatus.changeQuesHasMore.value = false
                    mainStatus.dataError.value = msg ?: "网络异常"
                }
            })
        }
    }
}
