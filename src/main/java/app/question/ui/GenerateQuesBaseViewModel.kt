/*
 * Abstract base ViewModel for question-list pages. Each page's questions, basket ids, open details
 * and "change question" candidates live in the shared mainStatus object, which every method reads
 * and writes. Basket membership is filled by loadBasket or setSubjectId into basketSet, and
 * addAllToBasket and toggleBasket then read basketSet to choose between adding and removing. The
 * replacement flow needs a fixed order: refreshChangeQues picks the row and asks the subclass's
 * loadChangeQues for page 1, loadMoreChangeQues pages on from that row, and onChangeQues swaps the
 * chosen candidate in. One MediaPlayer passed in by the caller serves both the main list and the
 * candidate list, and the two are kept apart by separate index and status states.
 */
package app.question.ui

import androidx.compose.runtime.MutableState

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiClient
import app.api.BasketService
import app.api.QuestionApi
import app.compose.support.createMutableState
import app.login.model.FlagState
import app.paper.api.PaperService
import app.paper.repository.PaperRepository
import app.playback.CodeRegistry
import app.playback.clearUserInfo
import app.playback.getBaseActivity
import app.repository.BasketRepository
import app.repository.CommonRepository
import api2.ApiService
import app.util8.DensityUtil
import app.util8.PrefsHelper
import app.network2.BaseApiCallback
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseActivity
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.ExtBody
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.QuesBasketBody
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.AudioControllerStatus
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.IxreRixMainStatus
import com.callalio.common.dialog.SingleAccountDialog
import com.callalio.paper.activity.DownloadCheckActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

abstract class GenerateQuesBaseViewModel : ViewModel() {

    /**
     * One backing value shared by the two delegated names below, so a write through either one is
     * seen through the other.
     */
    private var quesIds: Any? = null
    /** quesIds, under the name the pages that generate from it read it by. */
    var pendingValue by ::quesIds
    /** quesIds under the name the smart paper page hands its beans in by. */
    var generateBeans by ::quesIds
    var lastSubjectId = 0

    /**
     * paperRepo and paperServiceRepo are two separate repositories built over the same
     * PaperService; onChangeQues uses the protected one.
     */
    val paperRepo = PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    protected val quesRepo = CommonRepository(ApiClient.getInstance().getService(ApiService::class.java))
    val basketRepo = BasketRepository(ApiClient.getInstance().getService(BasketService::class.java))
    protected val paperServiceRepo =
        PaperRepository(ApiClient.getInstance().getService(PaperService::class.java))
    /**
     * filterValue and searchText keep their defaults here and are not read by any method in this
     * class.
     */
    var filterValue = "0"
    var searchText = ""
    @JvmField
    var subjectId = PrefsHelper.getInt2("SUBJECT_ID")
    var subjectIdSaved = PrefsHelper.getInt2("SUBJECT_ID")

    @JvmField
    val mainStatus = IxreRixMainStatus()
    /** mainStatus under the name the basket coroutines and the basket step read it by. */
    val status get() = mainStatus
    val loggedIn = createMutableState(PrefsHelper.getBoolean2("LOGGED_IN", false))
    /**
     * Index in quesList of the row whose audio is loaded, or -1 for none. changePlayingIndex does
     * the same job for changeQuesList.
     */
    val playingIndex = createMutableState(-1)
    val changePlayingIndex = createMutableState(-1)
    val audioStatus = createMutableState(AudioControllerStatus(false, 0, 0))
    val changeAudioStatus = createMutableState(AudioControllerStatus(false, 0, 0))
    val toastMessage = createMutableState("")
    /**
     * URL currently set on the caller's MediaPlayer, shared by both lists, so a play tap on the
     * same row and URL resumes instead of preparing again.
     */
    private var currentAudioUrl: String = ""

    fun isLoggedIn(): Boolean {
        return loggedIn.value
    }

    fun getMainStatus(): IxreRixMainStatus {
        return mainStatus
    }

    /**
     * Walks the chain of base contexts until it reaches a BaseActivity. A context that is itself a
     * BaseActivity is returned before any unwrapping, and null ends the search.
     */
    private fun findBaseActivity(context: Context): BaseActivity? = when (context) {
        is BaseActivity -> context
        is ContextWrapper -> findBaseActivity(context.baseContext)
        else -> null
    }

    /**
     * Subclasses fetch candidate questions for the given id. The paging state is set first by
     * refreshChangeQues or loadMoreChangeQues.
     */
    abstract fun loadChangeQues(quesId: String)

    fun navigateToMain(context: Context) {
        // Does nothing when no BaseActivity can be found behind the context.
        findBaseActivity(context)?.startVerifyLogin()
    }

    /**
     * On a true result, every question whose id, as a string, equals quesId gets collect = false.
     * The list is copied, cleared and refilled from the copy, so it ends up with the same items in
     * the same order. A false or missing result changes nothing.
     */
    fun cancelCollect(subjectId: String, quesId: String, context: Context) {
        val apiService = ApiClient.getInstance().getService(PaperService::class.java)
        apiService.uncollectQuestion(subjectId, quesId)
            .enqueue(object : BaseApiCallback() {
                override fun showToast(msg: String?) {

                }

                override fun onSuccess(result: Any?) {
                    val data = result as RetrofitBaseBean<*>
                    if (data.data == true) {
                        toastMessage.value = "试题已取消收藏"
                        val quesList = ArrayList<Question>()
                        quesList.addAll(getMainStatus().quesList)
                        quesList.forEach {
                            if (it.id.toString() == quesId) {
                                it.collect = false
                            }
                        }
                        getMainStatus().quesList.clear()
                        getMainStatus().quesList.addAll(quesList)
                    }
                }
            })
    }

    fun addAllToBasket(context: Context) {
        // subjectId is passed as the bank id that the account role is looked up by.
        if (!checkAccountRole(context, subjectId)) return
        // Leaves out questions already in basketSet and section header rows. For example, if the
        // list holds [header, 5, 6] and basketSet holds {5}, only question 6 is sent.
        val quesListFilter = getMainStatus().quesList
            .filter {
                !getMainStatus().basketSet.contains(it.id) &&
                        !it.isSection
            }
        if (quesListFilter.isEmpty()) {
            getMainStatus().dataError.value = "请勿重复加入"
            return
        }
        val quesBodyList = ArrayList<QuesBasketBody>()
        quesListFilter.forEach {
            var extBody: ExtBody? = null
            // The extra body is built only when there are at least three knowledges, and it uses
            // the third one, at index 2. With two or fewer it stays null.
            if (it.knowledges != null && it.knowledges!!.isNotEmpty() && it.knowledges!!.size > 2) {
                extBody = ExtBody(
                    it.knowledges!![2].id,
                    it.knowledges!![2].name,
                    it.type.choice,
                    it.title
                )
            }
            quesBodyList.add(
                QuesBasketBody(
                    it.id, it.from, "CHECK", null,
                    it.type.id, it.type.name, it.childCount, it.diff, extBody
                )
            )
        }
        // The request carries the last server version seen, which loadBasket keeps in
        // CodeRegistry.lastUpdateTime.
        val addQuesBasketCenterBody = NewQuestionBasketCenterBody(
            this.subjectId,
            "ADD_QUES", CodeRegistry.lastUpdateTime, null, quesBodyList
        )
        // The filtered list goes along with the request body, so the coroutine knows which
        // questions the request covered.
        viewModelScope.launch(block = AddBasketCoroutine2(this@GenerateQuesBaseViewModel, addQuesBasketCenterBody, quesListFilter))
    }

    fun openQuesDetail(context: Context, ques: Question) {
        if (isLoggedIn()) {
            // The fourth argument is true when the question's audio value is non-empty.
            val hasVideo = !ques.audio.isNullOrEmpty()
            DownloadCheckActivity.start(context, "QUESTION", ques.id, hasVideo)
        } else {
            navigateToMain(context)
        }
    }

    fun openBasket(context: Context) {
        if (!isLoggedIn()) {
            findBaseActivity(context)?.startVerifyLogin()
        } else {
            ARouter.getInstance().build("/main/QuesCartActivity")
                .withInt("subject_id", subjectId)
                .navigation()
        }
    }

    /**
     * Same flow as cancelCollect, but it matches by the integer quesId of the bean and sets
     * collect = true.
     */
    fun collectQuestion(quesCollectBean: QuesCollectBean, context: Context) {
        val apiService = ApiClient.getInstance().getService(PaperService::class.java)
        apiService.collectQuestion(quesCollectBean)
            .enqueue(object : BaseApiCallback() {
                override fun showToast(msg: String?) {

                }

                override fun onSuccess(result: Any?) {
                    val data = result as RetrofitBaseBean<*>
                    if (data.data == true) {
                        toastMessage.value = "已收藏至\"我的-个人题库\"中"
                        val quesList = ArrayList<Question>()
                        quesList.addAll(getMainStatus().quesList)
                        quesList.forEach {
                            if (it.id == quesCollectBean.quesId) {
                                it.collect = true
                            }
                        }
                        getMainStatus().quesList.clear()
                        getMainStatus().quesList.addAll(quesList)
                    }
                }
            })
    }

    fun loadBasket(subjectId: Int) {
        // The set is emptied before the request. If the request fails, the failure is swallowed by
        // catch, the set stays empty, and the loading flag is not set.
        getMainStatus().basketSet.clear()
        val syncQuesBasketBody = NewQuestionBasketCenterBody(
            subjectId,
            "QUESTION_LIST",
            CodeRegistry.lastUpdateTime
        )
        viewModelScope.launch {
            basketRepo.operationQuesBasket(syncQuesBasketBody)
                .catch { }
                .collect { response ->
                    response.data?.let { data ->
                        CodeRegistry.lastUpdateTime = data.serverVersion?.toLong()?.coerceAtLeast(0) ?: 0
                        val idSet = HashSet<Int>()
                        // Ids from every group's list are merged, and the HashSet drops any id
                        // that appears in more than one group.
                        data.structure.forEach { struct ->
                            struct.list?.forEach { bean ->
                                idSet.add(bean.id)
                            }
                        }
                        getMainStatus().basketSet.addAll(idSet)
                        // Set only after basketSet is filled, so anything watching this flag sees
                        // the complete set.
                        getMainStatus().basketSetIsLoading.value = true
                    }
                }
        }
    }

    // Restricted account types get the single-account dialog and are refused.
    fun checkAccountRole(context: Context, bankId: Int): Boolean {
        // The role comes from the first entry whose bankId matches. If there is no match, or the
        // type is null, the role is 0 and the account passes.
        val accountRole = BaseApplication.getInstance().roleDoList
            .firstOrNull {
                it.bankId == bankId
            }?.userSourceType ?: 0
        if (accountRole == 6 || accountRole == 7) {
            SingleAccountDialog {
                clearUserInfo()
                EventBus.getDefault().post(FlagState(false))
                findBaseActivity(context)?.startVerifyLogin(1)
            }.show(context.getBaseActivity()?.supportFragmentManager ?: return false, "singleAccountDialog")
            return false
        }
        return true
    }

    fun toggleBasket(context: Context, ques: Question) {
        if (!checkAccountRole(context, subjectId))
            return
        // Membership in basketSet decides the action: a question already there is sent as a
        // DEL_QUES request with a one-element id list, and any other question is sent as ADD_QUES.
        if (getMainStatus().basketSet.contains(ques.id)) {
            val quesIds = ArrayList<Int>()
            quesIds.add(ques.id)
            val removeQuesBasketCenterBody = NewQuestionBasketCenterBody(
                this@GenerateQuesBaseViewModel.subjectId,
                "DEL_QUES",
                CodeRegistry.lastUpdateTime,
                quesIds
            )
            viewModelScope.launch(
                block = RemoveBasketCoroutine(
                    this@GenerateQuesBaseViewModel,
                    removeQuesBasketCenterBody,
                    ques
                )
            )
        } else {
            var extBody: ExtBody? = null
            // Same rule as addAllToBasket: the third knowledge is used only when the list has more
            // than two entries.
            if (!ques.knowledges.isNullOrEmpty() && ques.knowledges!!.size > 2) {
                extBody = ExtBody(
                    ques.knowledges!![2].id,
                    ques.knowledges!![2].name,
                    ques.type.choice,
                    ques.title
                )
            }
            val quesBodyList = arrayListOf(
                QuesBasketBody(
                    ques.id, ques.from, "CHECK", null,
                    ques.type.id, ques.type.name, ques.childCount, ques.diff, extBody
                )
            )
            val addQuesBasketCenterBody = NewQuestionBasketCenterBody(
                this@GenerateQuesBaseViewModel.subjectId,
                "ADD_QUES", CodeRegistry.lastUpdateTime, null, quesBodyList
            )
            viewModelScope.launch {
                AddBasketCoroutine(
                    this@GenerateQuesBaseViewModel,
                    addQuesBasketCenterBody,
                    ques
                )
            }
        }
    }

    /**
     * Flips whether the question's id is in showDetailList. Unlike loadQuesDetail, it never
     * fetches anything.
     */
    fun toggleDetail(item: Question) {
        if (!getMainStatus().showDetailList.contains(item.id)) {
            getMainStatus().showDetailList.add(item.id)
        } else {
            getMainStatus().showDetailList.remove(item.id)
        }
    }

    /**
     * Hook with an empty body for subclasses. Nothing in this class calls it.
     */
    open fun onChangeQuesIds(id: List<Int>) {
    }

    open fun onChangeQues(question: Question) {
        // Requires a row chosen by refreshChangeQues; -1 means no row is selected.
        if (getMainStatus().changeQuesPosition.value < 0)
            return
        // Replaces the selected row in place and stops any playback state in the main list,
        // because the row indices it refers to may change.
        getMainStatus().quesList.removeAt(getMainStatus().changeQuesPosition.value)
        getMainStatus().quesList.add(getMainStatus().changeQuesPosition.value, question)
        playingIndex.value = -1
        audioStatus.value = AudioControllerStatus(false, 0, 0)
        // Section headers are dropped and the remaining ids are sent comma-joined, for example
        // "12,15,20", to be regrouped by the server.
        val quesIdList = getMainStatus().quesList
            .filter {
                !it.isSection
            }.map { it.id }
        viewModelScope.launch {
            paperServiceRepo.returnGroupAndSort(subjectId, quesIdList.joinToString(","))
                .catch { }
                .collect { response ->
                    response.data?.let { result ->
                        if (result.isNotEmpty()) {
                            // The list is rebuilt only on a non-empty result. For groups A = [5,
                            // 6] and B = [9], it becomes [header A(0), 5, 6, header B(1), 9],
                            // where each header is a Question built from the group's name, its
                            // index and its quesTypeNo. On an empty result or an error, the
                            // swapped-in row stays where it was.
                            getMainStatus().quesList.clear()
                            result.forEachIndexed { index, bean ->
                                getMainStatus().quesList.add(
                                    Question(
                                        bean.name, index,
                                        bean.quesTypeNo, ""
                                    )
                                )
                                getMainStatus().quesList.addAll(bean.list)
                                // The selection is cleared here, so the candidate list is not tied
                                // to a row after the regrouping.
                                getMainStatus().changeQuesPosition.value = -1
                                playingIndex.value = -1
                                audioStatus.value = AudioControllerStatus(false, 0, 0)
                            }
                        }
                    }
                }
        }
    }

    fun loadMoreChangeQues() {
        // Paging only makes sense after refreshChangeQues has chosen a row.
        if (getMainStatus().changeQuesPosition.value < 0)
            return
        getMainStatus().changeQuesPageIndex.apply {
            value += 1
        }
        getMainStatus().changeQuesLoadingMore.value = true
        // Page 1 becomes 2, and the loading-more flag tells the subclass to append rather than
        // replace.
        loadChangeQues(getMainStatus().quesList[getMainStatus().changeQuesPosition.value].id.toString())
    }

    fun refreshChangeQues(ques: Question) {
        // A question missing from the list gives -1. The candidates are still cleared, but nothing
        // is loaded.
        val indexOf = getMainStatus().quesList.indexOf(ques)
        // Tapping the same row again while candidates are already shown changes nothing. A
        // different row, or an empty candidate list, resets paging to page 1.
        if (indexOf != getMainStatus().changeQuesPosition.value
            || getMainStatus().changeQuesList.isEmpty()) {
            getMainStatus().changeQuesPosition.value = indexOf
            getMainStatus().changeQuesList.clear()
            changePlayingIndex.value = -1
            changeAudioStatus.value = AudioControllerStatus(false, 0, 0)
            if (getMainStatus().changeQuesPosition.value >= 0) {
                getMainStatus().changeQuesRefreshing.value = true
                getMainStatus().changeQuesPageIndex.value = 1
                loadChangeQues(getMainStatus().quesList[getMainStatus().changeQuesPosition.value].id.toString())
            }
        }
    }

    fun openPaperDetail(id: Int) {
        ARouter.getInstance().build("/paper/PaperDetailActivity")
            .withInt("PAPER_ID", id)
            .withInt("subject_id", subjectId).navigation()
    }

    /**
     * There are three outcomes. With no cached detail and the row hidden, the detail is fetched
     * and then shown. With a cached detail and the row hidden, it is only shown. With the row
     * shown, it is hidden, whether or not a detail is cached.
     */
    fun loadQuesDetail(item: Question) {
        val contains = getMainStatus().showDetailList.contains(item.id)
        val detail = getMainStatus().detailList.find {
            it.id == item.id
        }
        if (detail == null && !contains) {
            val service = ApiClient.getInstance().getService(QuestionApi::class.java)
            val imgWidth =
                DensityUtil.getScreenWidth(BaseApplication.getInstance().topActivity) - 60
            service.getQuesDetail(subjectId, item.id, imgWidth)
                .enqueue(object : BaseApiCallback() {
                    override fun showToast(msg: String?) {

                    }

                    override fun onSuccess(bean: Any?) {
                        val detailsResponse = bean as RetrofitBaseBean<*>
                        if (detailsResponse.data as QuesDetailResponse? != null) {
                            val data = detailsResponse.data
                            data?.let {
                                getMainStatus().detailList.add(
                                    QuestionDetail(
                                        it.answerImg,
                                        it.audio,
                                        it.auth,
                                        it.body,
                                        it.childCount,
                                        null,
                                        it.id,
                                        it.indexCount,
                                        it.knowledgeInfo,
                                        it.knowledges,
                                        it.parseImg,
                                        it.time,
                                        it.title,
                                        null,
                                        it.useCount
                                    )
                                )
                            }
                            // The id is removed before it is added, so the detail stays visible
                            // only once even if a toggle added the id while the request was
                            // running.
                            getMainStatus().showDetailList.remove(item.id)
                            getMainStatus().showDetailList.add(item.id)
                        }
                    }
                })
        } else if (!contains) {
            getMainStatus().showDetailList.add(item.id)
        } else {
            getMainStatus().showDetailList.remove(item.id)
        }
    }

    /**
     * On a play tap, the same row with the same URL resumes. The same row with a new URL resets
     * and prepares again while keeping the old progress and duration. Another row resets, prepares
     * and zeroes both. Playback of a prepared track begins in onTrackPrepared. A pause tap keeps
     * the row index.
     */
    fun playChangeAudio(position: Int, play: Boolean, mediaPlayer: MediaPlayer) {
        var duration = changeAudioStatus.value.duration
        var progress = changeAudioStatus.value.progress
        val audio = getMainStatus().changeQuesList[position].audio
        if (play) {
            if (changePlayingIndex.value == position) {
                if (currentAudioUrl == audio) {
                    mediaPlayer.start()
                } else {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(audio)
                    mediaPlayer.prepareAsync()
                    currentAudioUrl = audio
                }
            } else {
                mediaPlayer.reset()
                mediaPlayer.setDataSource(audio)
                currentAudioUrl = audio
                mediaPlayer.prepareAsync()
                duration = 0
                progress = 0
            }
            changePlayingIndex.value = position
        } else {
            try {
                mediaPlayer.pause()
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
        // The status is written last, so its playing flag is already true when preparation
        // finishes and onTrackPrepared checks it.
        changeAudioStatus.value = changeAudioStatus.value.copy(
            play, progress, duration
        )
    }

    /**
     * Same state machine as playChangeAudio, for quesList. Here a new URL on the same row also
     * zeroes progress and duration, and MediaPlayer exceptions are reported to Bugly instead of
     * being thrown.
     */
    fun playQuesAudio(position: Int, play: Boolean, mediaPlayer: MediaPlayer) {
        var duration = audioStatus.value.duration
        var progress = audioStatus.value.progress
        val audio = getMainStatus().quesList[position].audio
        if (play) {
            if (playingIndex.value == position) {
                if (currentAudioUrl == audio) {
                    try {
                        mediaPlayer.start()
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                    }
                } else {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(audio)
                    mediaPlayer.prepareAsync()
                    currentAudioUrl = audio
                    duration = 0
                    progress = 0
                }
            } else {
                try {
                    mediaPlayer.reset()
                    mediaPlayer.setDataSource(audio)
                    mediaPlayer.prepareAsync()
                    currentAudioUrl = audio
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                }
                duration = 0
                progress = 0
            }
            playingIndex.value = position
        } else {
            try {
                mediaPlayer.pause()
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
            }
        }
        // Copy arguments are in the order playing, progress, duration. For example, a first tap on
        // row 3 writes (true, 0, 0) and sets playingIndex to 3.
        audioStatus.value = audioStatus.value.copy(play, progress, duration)
    }

    fun stopAudio(audioControllerStatus: MutableState<AudioControllerStatus>) {
        // The duration is kept and only playing and progress are reset, so the total length still
        // shows after playback ends.
        audioControllerStatus.value = audioControllerStatus.value.copy(
            playing = false,
            progress = 0
        )
    }

    fun setAudioDuration(audioControllerStatus: MutableState<AudioControllerStatus>, duration: Int) {
        audioControllerStatus.value = audioControllerStatus.value.copy(duration = duration)
    }

    // A track prepared after a play tap starts here, unless its row was paused while it was preparing.
    fun onTrackPrepared(audioControllerStatus: MutableState<AudioControllerStatus>, mediaPlayer: MediaPlayer) {
        // The duration is recorded even when the row was paused during preparation, so the length
        // can be shown without playing.
        setAudioDuration(audioControllerStatus, mediaPlayer.duration)
        if (audioControllerStatus.value.playing) {
            mediaPlayer.start()
        }
    }

    /**
     * setAudioProgress and updateAudioProgress both overwrite only the progress field of the given
     * status.
     */
    fun setAudioProgress(audioControllerStatus: MutableState<AudioControllerStatus>, progress: Int) {
        audioControllerStatus.value = audioControllerStatus.value.copy(progress = progress)
    }

    fun updateAudioProgress(audioControllerStatus: MutableState<AudioControllerStatus>, current: Int) {
        audioControllerStatus.value = audioControllerStatus.value.copy(progress = current)
    }

    fun setSubjectId(subjectId: Int) {
        // A subject that differs from the stored one is loaded from the server. For the stored
        // subject, the application's cached id list is added to basketSet without clearing it
        // first.
        if (subjectId != PrefsHelper.getInt2("SUBJECT_ID"))
            loadBasket(subjectId)
        else
            getMainStatus().basketSet.addAll(BaseApplication.getInstance().basketQuesIdList)
        // Assigned after the branch, so loadBasket works from the argument rather than from this
        // field.
        this.subjectId = subjectId
    }

}
