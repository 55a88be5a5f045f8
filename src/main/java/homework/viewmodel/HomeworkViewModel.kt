/*
 * Backs the homework screens with one repository and a set of MutableLiveData fields, each holding
 * a result wrapped twice in RetrofitBaseBean. Every load method takes the api from repository and
 * returns without doing anything when repository is null. Otherwise it asks the api for a call and
 * hands that call, with its target live data, to LiveDataBinder.bind. Most loads skip the bind
 * when the api returns null. Screens observe the fields and then call the loads. Several get()
 * properties and one-line methods are second names for the same fields and loads, so one request
 * can reach observers registered under different names.
 */
package homework.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.PublishOnlineTestRequestBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.homework.bean.HomeworkDetailBean
import com.callalio.homework.bean.HomeworkListDataBean
import com.callalio.homework.bean.HomeworkStatsBean
import com.callalio.homework.bean.CorrectReplyRequestBean
import com.callalio.homework.bean.OnlineHomeworkDetailBean
import com.callalio.homework.bean.OnlineStuScoreRankBean
import com.callalio.homework.bean.OnlineTestDetailBean
import com.callalio.homework.bean.OnlineTestFilterBean
import com.callalio.homework.bean.OnlineTestListBean
import com.callalio.homework.bean.PublishOnlineTestBean
import com.callalio.homework.bean.ScanListPageBean
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.bean.StuScoreRankBean
import com.callalio.homework.bean.StuScoreRankRequestBean
import com.callalio.homework.bean.StudentBean
import com.callalio.homework.bean.SubmitOnlineTestRequestBean
import com.callalio.homework.bean.SummerChallengeChancesBean
import com.callalio.homework.bean.UploadFileBean

import data.HomeworkRepository

import api.ApiClient
import app.homework.api.HomeworkApi
import java.util.ArrayList

import livedata.LiveDataBinder


class HomeworkViewModel : ViewModel() {
    /**
     * Public and mutable for Java callers. It is set once in init, and if it is later set to null,
     * every load method below returns without a request or any live data update.
     */
    @JvmField
    var repository: HomeworkRepository?

    init {
        // The api built here through ApiClient.create from the HomeworkApi interface is what every
        // load reads as repository.api.
        repository = HomeworkRepository(ApiClient.create(HomeworkApi::class.java))
    }

    /**
     * Filled only by getClassList.
     */
    val classListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ClassBean>>>>()
    /**
     * Filled by loadStudents, so also by loadStudentList and loadScanList; all three go through
     * getUnScanRecord.
     */
    val studentListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<StudentBean>>>>()
    val studentDataLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<StudentBean>>>>()
    val scanListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ScanListPageBean>>>()

    /** The scan list's names for these live data and loads. */
    val scanListData get() = scanListLiveData
    /**
     * These are get() properties, not stored copies: each read returns the current field. That is
     * why they work even where the field, such as homeworkListLiveData, is declared further down.
     */
    val studentListData get() = studentListLiveData
    val homeworkStatData get() = homeworkListLiveData
    /**
     * All three go through loadHomeworkList, so each result lands in homeworkListLiveData, which
     * homeworkStatData also exposes.
     */
    fun loadHomeworkDetail(homeworkId: String?) = loadHomeworkList(homeworkId)
    fun loadHomeworkInfo(homeworkId: String?) = loadHomeworkList(homeworkId)
    fun loadHomework(homeworkId: String?) = loadHomeworkList(homeworkId)
    fun loadStudentList(id: String?) = loadStudents(id)
    fun loadScanList(id: String?) = loadStudents(id)

    /** repository, as the answer detail screen reads it. */
    val apiHolder get() = repository
    val homeworkDetailLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkDetailBean>>>()
    /**
     * Filled by requestQuestions with a summer challenge's question ids; idDataLiveData returns
     * this same instance.
     */
    val questionIdsLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ArrayList<String>>>>()

    /** The homework detail page's names for these two. */
    val detailDataLiveData get() = homeworkDetailLiveData
    val idDataLiveData get() = questionIdsLiveData
    val homeworkStatsLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkStatsBean>>>()
    /**
     * Filled by loadStuScoreRank. It is a separate field from stuScoreRankList further down, which
     * holds OnlineStuScoreRankBean items.
     */
    val stuScoreRankLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ArrayList<StuScoreRankBean>>>>()
    val sheetDetailLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<SheetDetailBean>>>()
    val boolResultLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val actionLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()
    val deleteHomeworkLiveData = MutableLiveData<RetrofitBaseBean<Any>>()

    init {
        // Created without being kept
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * Filled by getUploadImages with the result of batchDeleteSheets; batchDeleteSheetsLiveData
     * returns this same instance.
     */
    val updateLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()
    val saveLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()

    /** saveLiveData and updateLiveData, as the student matching's save and the sheet clearing bind them. */
    val saveCorrectionResultLiveData get() = saveLiveData
    val batchDeleteSheetsLiveData get() = updateLiveData
    val homeworkListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkListDataBean>>>()
    /**
     * Exposed as a plain Java field, so Java screens read it without a getter.
     */
    @JvmField
    val commitLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()
    val onlineTestFilterLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<OnlineTestFilterBean>>>()
    val onlineTestListLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<OnlineTestListBean>>>()
    val publishOnlineTestLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PublishOnlineTestBean>>>()
    val onlineTestDetailLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<OnlineTestDetailBean>>>()
    val submitOnlineTestLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    val onlineTestStatusLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    /**
     * Separate from onlineTestDetailLiveData, though of the same type. This one is filled by
     * loadTestDetail and getReplyDetail, the other by loadOnlineTestDetail, so observers of one
     * never see the other's results.
     */
    val onlineTestDetailByIdLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<OnlineTestDetailBean>>>()

    /**
     * One instance under three names: toggleLiveData, correctReplyLiveData and submitResult,
     * filled by submitCorrection. correctReplyLiveData takes this reference once at construction,
     * unlike the get() aliases, so it must stay declared after this field.
     */
    val toggleLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    /** toggleLiveData, under the name the answer check's submit reads. */
    @JvmField
    val correctReplyLiveData = toggleLiveData
    val questionDetailLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<MutableList<QuestionDetail>>>>()

    /**
     * Passes homeworkId, null included, straight to getHomeworkById. When that call returns null,
     * nothing is bound and the live data keeps whatever value it already had.
     */
    fun loadHomeworkList(homeworkId: String?) {
        val apiService = repository?.api ?: return
        apiService.getHomeworkById(homeworkId)?.let { LiveDataBinder.bind(homeworkListLiveData, it) }
    }

    /**
     * getReplyDetail delegates here, so its results also appear under replyDetailData.
     */
    fun loadTestDetail(id: Int) {
        val apiService = repository?.api ?: return
        apiService.getOnlineTestDetail(id)?.let { LiveDataBinder.bind(onlineTestDetailByIdLiveData, it) }
    }

    /**
     * loadReply and submit both route here, so all three post their outcome to
     * onlineTestStatusLiveData.
     */
    fun updateOnlineTestStatus(id: Int) {
        val apiService = repository?.api ?: return
        apiService.commitOnlineTestReply(id)?.let { LiveDataBinder.bind(onlineTestStatusLiveData, it) }
    }

    /** Commits the reply with questions left unanswered, as the answer page's submit dialog calls it. */
    fun loadReply(id: Int) = updateOnlineTestStatus(id)

    /** Commits the reply, as the answer page's confirm step calls it. */
    fun submit(id: Int) = updateOnlineTestStatus(id)

    /**
     * Loads a reply's detail through getOnlineTestReplyDetail, not getOnlineTestDetail.
     */
    fun loadOnlineTestDetail(id: Int) {
        val apiService = repository?.api ?: return
        apiService.getOnlineTestReplyDetail(id)?.let { LiveDataBinder.bind(onlineTestDetailLiveData, it) }
    }

    fun loadOnlineTestFilter() {
        val apiService = repository?.api ?: return
        apiService.getOnlineTestFilter()?.let { LiveDataBinder.bind(onlineTestFilterLiveData, it) }
    }

    /**
     * The map is built before the repository check. quesIds may be null and is still stored under
     * its key, so the map always has all three keys. For example, subjectId "3", quesIds null and
     * browserWidth "720" give three entries, one of them with a null value.
     */
    fun loadQuestionDetails(subjectId: String, quesIds: String?, browserWidth: String) {
        val map = hashMapOf<String, String?>()
        map["subjectId"] = subjectId
        map["quesIds"] = quesIds
        map["browserWidth"] = browserWidth
        val apiService = repository?.api ?: return
        apiService.getQuestionDetailsBatch(map)?.let { LiveDataBinder.bind(questionDetailLiveData, it) }
    }

    fun loadStuScoreRank(bean: StuScoreRankRequestBean?) {
        val apiService = repository?.api ?: return
        apiService.getStuScoreRank(bean)?.let { LiveDataBinder.bind(stuScoreRankLiveData, it) }
    }

    /**
     * Always passes null as getUnScanRecord's second argument.
     */
    fun loadStudents(id: String?) {
        val apiService = repository?.api ?: return
        apiService.getUnScanRecord(id, null)?.let { LiveDataBinder.bind(studentListLiveData, it) }
    }

    /** Clears the sheets the bean names before an upload; the result goes to updateLiveData. */
    fun getUploadImages(bean: UploadFileBean) {
        // Unlike most loads, the call is bound without a null check; bean.ids goes to
        // batchDeleteSheets unchanged.
        val apiService = repository?.api ?: return
        LiveDataBinder.bind(updateLiveData, apiService.batchDeleteSheets(bean.ids))
    }

    /**
     * Sends the request bean, which may be null, to submitOnlineTestReply.
     */
    fun submitOnlineTest(bean: SubmitOnlineTestRequestBean?) {
        val apiService = repository?.api ?: return
        apiService.submitOnlineTestReply(bean)?.let { LiveDataBinder.bind(submitOnlineTestLiveData, it) }
    }

    /** The online-homework pages' names: a reply's marking detail, its questions, the marks' submission and the statistics. */
    val replyDetailData get() = onlineTestDetailByIdLiveData
    /** The marking's detail of a reply; the marking page is the only caller, with type 1. */
    fun getReplyDetail(replyId: Int, type: Int) = loadTestDetail(replyId)
    val questionDetailData get() = questionDetailLiveData
    fun getQuestionDetails(subjectId: String, quesIds: String?, browserWidth: String) = loadQuestionDetails(subjectId, quesIds, browserWidth)
    val submitResult get() = toggleLiveData
    val homeworkStats get() = homeworkStatsLiveData
    val stuScoreRankList = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<MutableList<OnlineStuScoreRankBean>>>>()
    /**
     * Filled by loadOnlineHomeworkDetail.
     */
    val replyList = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<OnlineHomeworkDetailBean>>>()

    /**
     * Binds the call directly, without the null check most loads use.
     */
    fun loadOnlineHomeworkDetail(homeworkId: String) {
        val apiService = repository?.api ?: return
        LiveDataBinder.bind(replyList, apiService.getOnlineHomeworkDetail(homeworkId))
    }

    /** The marks of a reply's questions; the result lands in submitResult. */
    fun submitCorrection(list: List<CorrectReplyRequestBean>) {
        // The whole list goes in one correctReplyDetail call, and an empty list is sent as it is.
        // The call is bound without a null check.
        val apiService = repository?.api ?: return
        LiveDataBinder.bind(toggleLiveData, apiService.correctReplyDetail(list))
    }

    /** The online-homework publish page's names: its classes, and the publishing (a QR code's carries its sfId in the request). */
    val publishLiveData get() = publishOnlineTestLiveData
    /**
     * Sends eduId to the api's getClassList, and the result lands in classListLiveData.
     */
    fun getClassList(eduId: String) {
        val apiService = repository?.api ?: return
        LiveDataBinder.bind(classListLiveData, apiService.getClassList(eduId))
    }
    /**
     * sfPublish delegates here, so both publish paths share publishOnlineTestLiveData, which is
     * also exposed as publishLiveData.
     */
    fun publish(request: PublishOnlineTestRequestBean) {
        val apiService = repository?.api ?: return
        LiveDataBinder.bind(publishOnlineTestLiveData, apiService.publishOnlineTest(request))
    }
    fun sfPublish(request: PublishOnlineTestRequestBean) = publish(request)

    /** The summer challenge's chances today, its share (which earns one more) and a challenge's question ids. */
    val chancesLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<SummerChallengeChancesBean>>>()
    val shareLiveData = MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()

    /**
     * Results go to chancesLiveData; the bind is skipped when the api returns null.
     */
    fun requestChances(userId: String) {
        val apiService = repository?.api ?: return
        apiService.getSummerChallengeChances(userId)?.let { LiveDataBinder.bind(chancesLiveData, it) }
    }

    /**
     * The share result lands in shareLiveData. Nothing here requests the chances again afterwards,
     * so a screen must call requestChances to see any change.
     */
    fun shareSummerChallengeGetInfo(userId: String) {
        val apiService = repository?.api ?: return
        apiService.shareSummerChallenge(userId)?.let { LiveDataBinder.bind(shareLiveData, it) }
    }

    /**
     * Results go to questionIdsLiveData, the same field the homework detail page reads as
     * idDataLiveData.
     */
    fun requestQuestions(userId: String, subjectId: String) {
        val apiService = repository?.api ?: return
        apiService.getSummerChallengeQuestions(userId, subjectId)?.let { LiveDataBinder.bind(questionIdsLiveData, it) }
    }
}
