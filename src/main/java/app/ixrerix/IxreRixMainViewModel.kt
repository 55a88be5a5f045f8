package app.ixrerix

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.QuesCollectBean
import app.compose.support.createMutableState
import app.playback.awaitResult
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.paper.bean.DownloadDetailBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** IxreRixPage's name of the generated smart paper's view model. */
typealias IxreRixViewModel = IxreRixMainViewModel

class IxreRixMainViewModel : GenerateQuesBaseViewModel() {

    // IxreRixMainPage's names for the page's state and steps, on the base's.
    val uiState get() = mainStatus
    val playingStatus get() = audioStatus
    val controllerStatus get() = changeAudioStatus
    val successTip get() = toastMessage

    /** 1: a shared paper's detail, 2: the AI assistant's questions (neither regenerates); 0: a generated paper. */
    val pageType get() = lastSubjectId

    /** Whether 换一题's dialog is up. */
    private val showChangeQues = createMutableState(false)
    fun isShowChangeQues() = showChangeQues.value
    fun setShowChangeQues(show: Boolean) {
        showChangeQues.value = show
    }

    fun isLogin() = isLoggedIn()
    fun goLogin(context: Context) = navigateToMain(context)

    /** The basket's ids first (for a signed-in teacher), then the paper. */
    fun loadData() {
        if (isLoggedIn()) loadBasket(subjectId)
        generatePaper()
    }

    fun regenerate() = generatePaper()
    fun selectChangeQues(question: Question) = refreshChangeQues(question)
    fun replaceQues(question: Question) = onChangeQues(question)
    fun onPlayClick(index: Int, play: Boolean, mediaPlayer: MediaPlayer) = playQuesAudio(index, play, mediaPlayer)
    fun onPrepared(status: MutableState<AudioControllerStatus>, duration: Int) = setAudioDuration(status, duration)
    fun onPlayComplete(status: MutableState<AudioControllerStatus>) = stopAudio(status)
    fun updateProgress(status: MutableState<AudioControllerStatus>, current: Int) = updateAudioProgress(status, current)
    fun seekTo(status: MutableState<AudioControllerStatus>, position: Int) = setAudioProgress(status, position)
    fun onWebViewClick(question: Question) = openQuesDetail(BaseApplication.getInstance().topActivity ?: BaseApplication.getInstance(), question)
    fun collect(bean: QuesCollectBean, context: Context) = collectQuestion(bean, context)
    fun changeBasket(context: Context, question: Question) = toggleBasket(context, question)
    fun toQuesCart(context: Context) = openBasket(context)

    /** 纠错: the question's error report. */
    fun reportError(activity: BaseActivity, question: Question) {
        ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId)
            .withInt("QUESTION_ID", question.id).navigation(activity)
    }

    fun generatePaper() {
        // lastSubjectId picks the data source: 1 and 2 fetch existing groups, any other value
        // generates from pendingValue.
        when (lastSubjectId) {
            1 -> {
                // A shared/downloaded paper: its groups by sfId (filterValue).
                mainStatus.isLoading.value = true
                viewModelScope.launch {
                    try {
                        val result = paperRepo.api.getDownloadDetailBySfId(filterValue, subjectId).awaitResult()
                        showGroups(result.data)
                    } catch (e: Exception) {
                        mainStatus.dataError.value = e.message.toString()
                    } finally {
                        mainStatus.isLoading.value = false
                    }
                }
            }
            2 -> {
                //分组排序: the questions in searchText (comma-separated ids), grouped by type
                mainStatus.isLoading.value = true
                viewModelScope.launch {
                    paperRepo.returnGroupAndSort(subjectId, searchText)
                        .catch {
                            mainStatus.isLoading.value = false
                            mainStatus.dataError.value = it.message.toString()
                        }
                        .collect {
                            mainStatus.isLoading.value = false
                            showGroups(it.data)
                        }
                }
            }
            else -> {
                //智能选题
                val request = pendingValue as? GenerateSmartRequestBean ?: return
                mainStatus.isLoading.value = true
                viewModelScope.launch {
                    try {
                        val paper = paperRepo.api.generateSmartPaper(request).awaitResult().data
                        if (paper != null) {
                            mainStatus.quesList.clear()
                            paper.list.forEachIndexed { index, item ->
                                mainStatus.quesList.add(Question(item.name, index, item.quesTypeNo, ""))
                                mainStatus.quesList.addAll(item.list)
                            }
                        }
                        // msgInfo is shown even when a list was returned.
                        val msg = paper?.msgInfo
                        if (!msg.isNullOrBlank()) mainStatus.dataError.value = msg
                    } catch (e: Exception) {
                        mainStatus.dataError.value = e.message.toString()
                    } finally {
                        // Loading is cleared on both the success and the error path.
                        mainStatus.isLoading.value = false
                    }
                }
            }
        }
    }

    /**
     * The list is replaced only on a non-empty result (an empty or null result keeps the previous
     * questions): each group becomes a header row followed by its questions.
     */
    private fun showGroups(groups: List<DownloadDetailBean>?) {
        if (groups.isNullOrEmpty()) return
        mainStatus.quesList.clear()
        groups.forEachIndexed { index, item ->
            mainStatus.quesList.add(Question(item.name, index, item.quesTypeNo, ""))
            mainStatus.quesList.addAll(item.list)
        }
        mainStatus.changeQuesPosition.value = -1
        playingIndex.value = -1
        audioStatus.value = AudioControllerStatus(false, 0, 0)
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
            val currentIds = mainStatus.quesList.joinToString(",") { it.id.toString() }
            val pageIndex = mainStatus.changeQuesPageIndex.value
            // Page 1 counts as a refresh and later pages as load-more, so exactly one flag is set.
            mainStatus.changeQuesRefreshing.value = pageIndex == 1
            mainStatus.changeQuesLoadingMore.value = pageIndex != 1
            paperRepo.loadQuesRecords(
                subjectId.toString(),
                quesId,
                chapterIds,
                knowledgeIds,
                currentIds,
                pageIndex
            ).catch {
                // Any error clears hasMore as well, which stops further paging.
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                mainStatus.changeQuesHasMore.value = false
                mainStatus.dataError.value = it.message.toString()
            }.collect {
                mainStatus.changeQuesRefreshing.value = false
                mainStatus.changeQuesLoadingMore.value = false
                val page = it.data
                if (page != null) {
                    // Each page replaces the change list instead of appending to it.
                    mainStatus.changeQuesHasMore.value = !page.finished
                    mainStatus.changeQuesList.clear()
                    mainStatus.changeQuesList.addAll(page.list)
                } else {
                    mainStatus.changeQuesHasMore.value = false
                }
            }
        }
    }
}
