package app.paper.parallel

import android.content.Context
import android.media.MediaPlayer
import app.ui.click.ShareHelper
import app.viewmodel.RiskViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.GetShareParamsBean
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import app.bean.BasketSetHolder
import app.network2.ApiCallback
import app.paper.repository.GenerateParallelCoroutine
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.GenerateParallelRequestBean
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 平行组卷
 */
class ParallelPaperViewModel : GenerateQuesBaseViewModel() {
    val loadingState = mutableStateOf(true)

    /** The page's state under the names the parallel pieces and ParallelPaperView read it by. */
    val uiState get() = mainStatus
    val questionState get() = mainStatus

    /** The kind of page the paper is generated from (the request's type, PAPER by default). */
    val pageType get() = (pendingValue as GenerateParallelRequestBean?)?.type

    /** Whether the basket float still waits to be placed below the list; a tip toast with an icon. */
    val showPanel = mutableStateOf(true)
    /** showPanel under the name the paper detail page sets when the screen turns. */
    val floatLiveData get() = showPanel
    val tipToast = mutableStateOf("")

    /** Plays or pauses the audio of the question at [position] (PlayerStatusHandler's name). */
    fun playAudio(position: Int, play: Boolean, mediaPlayer: MediaPlayer) = playQuesAudio(position, play, mediaPlayer)

    // ParallelPaperView's calls: the page's and the change sheet's audio, on the base's audio steps.
    fun playAudio(mediaPlayer: MediaPlayer, index: Int) = playQuesAudio(index, true, mediaPlayer)
    fun pauseAudio(mediaPlayer: MediaPlayer) = playQuesAudio(playingIndex.value, false, mediaPlayer)
    fun onAudioPrepared(mediaPlayer: MediaPlayer) = onTrackPrepared(audioStatus, mediaPlayer)
    fun onAudioCompletion() = stopAudio(audioStatus)
    suspend fun updateAudioProgress(mediaPlayer: MediaPlayer) = playbackProgressLoop(this, mediaPlayer)
    fun playChangeAudio(mediaPlayer: MediaPlayer, index: Int) = playChangeAudio(index, true, mediaPlayer)
    fun pauseChangeAudio(mediaPlayer: MediaPlayer) = playChangeAudio(changePlayingIndex.value, false, mediaPlayer)
    fun onChangeAudioPrepared(mediaPlayer: MediaPlayer) = onTrackPrepared(changeAudioStatus, mediaPlayer)
    fun onChangeAudioCompletion() = stopAudio(changeAudioStatus)
    suspend fun updateChangeAudioProgress(mediaPlayer: MediaPlayer) = playbackPositionLoop(this, mediaPlayer)

    // ParallelPaperView's calls: the questions and the change sheet, on the base's steps.
    fun isEditable() = loggedIn.value
    fun showDetail(question: Question) = toggleDetail(question)
    fun showChangeQuesDetail(question: Question) = toggleDetail(question)
    fun toggleBasket(question: Question) = toggleBasket(BaseApplication.getInstance(), question)
    fun refreshPaper() = generatePaper()
    fun toDetail(context: Context, question: Question) = openQuesDetail(context, question)
    fun toAnalysis(context: Context, question: Question) = loadQuesDetail(question)
    fun toBasket(context: Context) = openBasket(context)
    fun replaceQuestion(question: Question) = onChangeQues(question)
    fun loadMoreChangeQues(loaded: Int) = loadMoreChangeQues()

    // The same steps under the names the parallel pieces (QuestionClickHandler, QuestionSelectHandler, ...) call.
    fun onQuestionClick(question: Question) = showDetail(question)
    fun onQuestionSelected(question: Question) = replaceQuestion(question)
    fun release() = onAudioCompletion()
    fun onSeek(position: Int) = loadMoreChangeQues(position)
    fun showActivity(activity: BaseActivity) = toBasket(activity)

    /** 换一题: the candidates of [question] are loaded for the change sheet. */
    fun startChangeQues(question: Question, riskViewModel: RiskViewModel, context: Context, activity: BaseActivity) =
        refreshChangeQues(question)

    /** Loads the candidates of the question being changed again from their first page. */
    fun refreshChangeQues() {
        mainStatus.quesList.getOrNull(mainStatus.changeQuesPosition.value)?.let { refreshChangeQues(it) }
    }

    /** 纠错: the error report of the question. */
    fun correctError(activity: BaseActivity, question: Question) {
        ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId)
            .withInt("QUESTION_ID", question.id).navigation(activity)
    }

    fun share(activity: BaseActivity, question: Question) {
        val shareHelper = ShareHelper(activity)
        shareHelper.floatTag = "paralle_paper_float"
        shareHelper.setData(GetShareParamsBean(question.id.toString(), subjectId.toString(), "QUES"), listOf(question))
    }

    /**
     * Duplicate ids collapse in the hash set before the basket event is posted.
     */
    override fun onChangeQuesIds(ids: List<Int>) {
        EventBus.getDefault().post(BasketSetHolder(ids.toHashSet()))
    }

    /** generatePaper, as the paper page's 平行组卷 action calls it once its tab exists. */
    fun updatePaper() = generatePaper()

    /**
     * 生成平行组卷
     */
    fun generatePaper() {
        // Generation only runs once a request is pending; null means there is nothing to do.
        val bean = pendingValue as GenerateParallelRequestBean? ?: return

        uiState.isLoading.value = true
        viewModelScope.launch {
            flow(GenerateParallelCoroutine(paperRepo, bean))
                .onCompletion {
                    // Runs on success, failure or cancellation, so the spinner clears even when
                    // nothing is collected.
                    uiState.isLoading.value = false
                }
                .collect {
                    uiState.isLoading.value = false
                    // Each generation rebuilds the whole list rather than appending to it.
                    uiState.quesList.clear()
                    val generateResult: QuesWithTypePaperBean<Question> = it.data!!
                    // Each type adds a header Question, then its questions. Types of 3 and 2
                    // questions give 7 entries.
                    generateResult.list.forEachIndexed { index, item ->
                        uiState.quesList.add(Question(item.name, index, item.quesTypeNo, ""))
                        uiState.quesList += item.list
                    }
                }
        }
    }


    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            // Page 1 shows the refresh spinner; later pages show the load-more footer.
            uiState.changeQuesPageIndex.value.let {
                if (it == 1) {
                    uiState.changeQuesRefreshing.value = true
                    uiState.changeQuesLoadingMore.value = false
                } else {
                    uiState.changeQuesRefreshing.value = false
                    uiState.changeQuesLoadingMore.value = true
                }
            }

            val params: HashMap<String, String> = HashMap()
            params["subjectId"] = subjectId.toString()
            params["quesId"] = quesId
            params["pageIndex"] = uiState.changeQuesPageIndex.value.toString()
            quesRepo.api?.getSimilarQuestions(params)?.enqueue(object : ApiCallback() {
                override fun onSuccess(data: Any?) {
                    val result = data as RetrofitBaseBean<PageBean<Question>>
                    uiState.changeQuesRefreshing.value = false
                    uiState.changeQuesLoadingMore.value = false
                    result.data?.let {
                        // finished marks the last page; each page appends to the existing list.
                        uiState.changeQuesHasMore.value = !it.finished
                        uiState.changeQuesList += it.list
                    } ?: run {
                        // 数据为空的时候表示没有更多的数据
                        uiState.changeQuesHasMore.value = false
                    }
                }

                // Errors end paging: both spinners stop and hasMore becomes false.
                override fun showToast(msg: String?) {
                    uiState.changeQuesRefreshing.value = false
                    uiState.changeQuesLoadingMore.value = false
                    uiState.changeQuesHasMore.value = false
                    uiState.dataError.value = msg ?: "网络异常"
                }
            })
        }
    }
}
