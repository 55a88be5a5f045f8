/*
 * Builds a paper page's question list and a paged list of replacement candidates for one question,
 * using the state and repository of GenerateQuesBaseViewModel. generatePaper picks one of three
 * requests by lastSubjectId and collects its flow in viewModelScope. It flattens the returned
 * groups into mainStatus's quesList, each group as a title row followed by its questions.
 * loadChangeQues pages candidates into changeQuesList, using the smart request in pendingValue and
 * the ids already in quesList. Most other members pass the page's calls to the base under the
 * names the page uses.
 */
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
import app.question.ui.GenerateQuesBaseViewModel
import com.callalio.common.bean.Question
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.IxreRixMainStatus
import com.callalio.paper.bean.GenerateSmartRequestBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** IxreRixPage's name of the generated smart paper's view model. */
typealias IxreRixViewModel = IxreRixMainViewModel

/**
 * lastSubjectId, pendingValue, filterValue, searchText and subjectId are read here but never set,
 * and they decide what generatePaper requests.
 */
class IxreRixMainViewModel : GenerateQuesBaseViewModel() {

    // The generated paper's requests (the base's repository) under the names its calls use.
    val paperRepository get() = paperRepo
    /**
     * Both names return the same paperRepo, so generatePaper's branches and loadChangeQues all go
     * through one repository object.
     */
    val groupRepository get() = paperRepo

    // IxreRixMainPage's names for the page's state and steps, on the base's.
    val uiState get() = mainStatus
    /** mainStatus under the name the paper detail page reads it by. */
    fun getPaperState() = mainStatus
    val playingStatus get() = audioStatus
    val controllerStatus get() = changeAudioStatus
    val successTip get() = toastMessage

    /** 1: a shared paper's detail, 2: the AI assistant's questions (neither regenerates); 0: a generated paper. */
    val pageType get() = lastSubjectId

    /** Whether 换一题's dialog is up. */
    private val showChangeQues = createMutableState(false)
    fun isShowChangeQues() = showChangeQues.value
    /**
     * Only the page writes this flag, and only isShowChangeQues reads it here.
     */
    fun setShowChangeQues(show: Boolean) {
        showChangeQues.value = show
    }

    fun isLogin() = isLoggedIn()
    /**
     * isLogin reads the base's isLoggedIn, and goLogin hands the given context to the base's
     * navigateToMain.
     */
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
    fun onPrepared(status: MutableState<AudioControllerStatus>, mediaPlayer: MediaPlayer) = onTrackPrepared(status, mediaPlayer)
    fun onPlayComplete(status: MutableState<AudioControllerStatus>) = stopAudio(status)
    fun updateProgress(status: MutableState<AudioControllerStatus>, current: Int) = updateAudioProgress(status, current)
    fun seekTo(status: MutableState<AudioControllerStatus>, position: Int) = setAudioProgress(status, position)
    /**
     * Uses the application's top activity when there is one and falls back to the application
     * itself, so the page need not pass a context to open the detail.
     */
    fun onWebViewClick(question: Question) = openQuesDetail(BaseApplication.getInstance().topActivity ?: BaseApplication.getInstance(), question)
    fun collect(bean: QuesCollectBean, context: Context) = collectQuestion(bean, context)
    fun changeBasket(context: Context, question: Question) = toggleBasket(context, question)
    fun toQuesCart(context: Context) = openBasket(context)

    /** 纠错: the question's error report. */
    fun reportError(activity: BaseActivity, question: Question) {
        // Opens the feedback screen by route with the current subjectId as subject_id and the
        // question's id as QUESTION_ID, navigating from the given activity.
        ARouter.getInstance().build("/me/FeedbackActivity").withInt("subject_id", subjectId)
            .withInt("QUESTION_ID", question.id).navigation(activity)
    }

    fun generatePaper() {
        // Every branch fills quesList the same way. With two groups of 3 and 2 questions it ends
        // with 7 rows: title(0), its 3 questions, title(1), its 2 questions. Each title is a
        // Question built from the group's name, position and quesTypeNo. The list is cleared only
        // when the response carries data, so an empty or null response keeps the old rows.
        when (lastSubjectId) {
            1 -> {
                // This branch only sets the loading flag to false, before its request; a failure's
                // message goes to dataError.
                getMainStatus().isLoading().value = false
                viewModelScope.launch {
                    paperRepository.getDownloadDetail(
                        filterValue, subjectId
                    ).catch { getMainStatus().getDataError().value = it.message.toString() }
                        .collect {
                            val paper = it.data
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
                    ).catch { getMainStatus().getDataError().value = it.message.toString() }.collect {
                        val paper = it.data
                        if (!paper.isNullOrEmpty()) {
                            getMainStatus().getQuesList().clear()
                            paper.forEachIndexed { index, item ->
                                val title = Question(item.name, index, item.quesTypeNo, "")
                                getMainStatus().getQuesList().add(title)
                                getMainStatus().getQuesList().addAll(item.list)
                                // These resets run inside the loop for each group. They put the
                                // change position and playing index at -1 and the audio controller
                                // at AudioControllerStatus(false, 0, 0), so no row stays selected
                                // or playing once the list is rebuilt.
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
                    // Nothing is requested while pendingValue is null. When it is set, this
                    // unchecked cast requires a GenerateSmartRequestBean and throws otherwise.
                    val request = pendingValue as GenerateSmartRequestBean
                    getMainStatus().isLoading().value = true
                    viewModelScope.launch {
                        paperRepository.generateSmart(
                            request
                        )
                            .catch {
                                // isLoading, set just above, is cleared both on an error and on
                                // each response.
                                getMainStatus().isLoading().value = false
                                getMainStatus().getDataError().value = it.message.toString()
                            }.collect {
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
                                // A nonblank msgInfo is shown through dataError even when a paper
                                // arrived. A null paper gives a null msg, so nothing is shown, and
                                // the blank check is what makes the !! below hold.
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

    /**
     * A flag separate from mainStatus's isLoading, which generatePaper drives; only getLoading and
     * setLoading touch it here.
     */
    val loading = createMutableState(false)
    override fun loadChangeQues(quesId: String) {
        viewModelScope.launch {
            // A safe cast, unlike generatePaper's, so without a smart request the chapter and
            // knowledge filters are simply null.
            val request = pendingValue as? GenerateSmartRequestBean
            // A null or empty id list becomes null rather than an empty string; ids 3 and 5 become
            // "3,5".
            val chapterIds = request?.chapterIds.takeIf { !it.isNullOrEmpty() }?.joinToString(",")
            val knowledgeIds = request?.knowledgeIds.takeIf { !it.isNullOrEmpty() }?.joinToString(",")
            val currentIds =
                getMainStatus().getQuesList().joinToString(",") { it.id.toString() }
            val pageIndex = getMainStatus().getChangeQuesPageIndex().value
            // Page 1 counts as a refresh and any other page as a load-more, so exactly one of the
            // two flags is true while the request runs.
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
                // On failure both progress flags drop and hasMore turns false.
                getMainStatus().getChangeQuesRefreshing().value = false
                getMainStatus().getChangeQuesLoadingMore().value = false
                getMainStatus().getChangeQuesHasMore().value = false
                getMainStatus().getDataError().value = it.message.toString()
            }.collect {
                getMainStatus().getChangeQuesRefreshing().value = false
                getMainStatus().getChangeQuesLoadingMore().value = false
                if (it.data != null) {
                    // Page 1 replaces the change list; later pages append to it.
                    getMainStatus().getChangeQuesHasMore().value = it.data!!.finished.not()
                    if (pageIndex == 1) getMainStatus().getChangeQuesList().clear()
                    getMainStatus().getChangeQuesList().addAll(it.data!!.list)
                } else {
                    getMainStatus().getChangeQuesHasMore().value = false
                }
            }
        }
    }
}

// The page's state under the names the generated paper's calls read it by.
private fun IxreRixMainStatus.isLoading() = isLoading
/**
 * dataError receives the messages of failed requests and generatePaper's nonblank msgInfo.
 */
private fun IxreRixMainStatus.getDataError() = dataError
private fun IxreRixMainStatus.getQuesList() = quesList
private fun IxreRixMainStatus.getChangeQuesPosition() = changeQuesPosition
private fun IxreRixMainStatus.getChangeQuesPageIndex() = changeQuesPageIndex
private fun IxreRixMainStatus.getChangeQuesRefreshing() = changeQuesRefreshing
private fun IxreRixMainStatus.getChangeQuesLoadingMore() = changeQuesLoadingMore
private fun IxreRixMainStatus.getChangeQuesHasMore() = changeQuesHasMore
private fun IxreRixMainStatus.getChangeQuesList() = changeQuesList
