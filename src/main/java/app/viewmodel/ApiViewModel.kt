/*
 * Holds one shared set of LiveData holders for many screens and fills them from network requests.
 * At construction it builds a CommonRepository from an AppModule through LazyProvider and a
 * RepositoryFactory. Each load method then makes one request on repo?.api and passes the returned
 * object, with a target holder, to either LifecycleBinder.bindLifecycle or LiveDataBinder.observe.
 * Many holders also have a second name, a getter that returns the same instance, so both names
 * share whatever it carries. If repo, its api or the request result is null, a call does nothing
 * and no holder changes.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.LiveDataBinder
import app.click.LifecycleBinder
import app.di.LazyProvider
import app.factory.ApiServiceFactory
import app.repofactory.RepositoryFactory
import app.module.AppModule
import app.repository.CommonRepository

import com.callalio.common.bean.AppUpdateInfo
import com.callalio.common.bean.CheckMemberPermissionResponseBean
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.CommonPageResponseBean
import com.callalio.common.bean.CouponResponseBean
import com.callalio.common.bean.DimensionalCodePublishBean
import com.callalio.common.bean.DownloadOtherInfoBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.common.bean.FeedbackResponseBean
import com.callalio.common.bean.FinishTaskBean
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.bean.MyOrderResponseBean
import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperAnalysisBean
import com.callalio.common.bean.PaperAnalysisRequestBean
import com.callalio.common.bean.PoliticsPaperBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScanResultBean
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.SearchPaperResponse
import com.callalio.common.bean.SolveMethodBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.StageGradeBean
import com.callalio.common.bean.StudentBean
import com.callalio.common.bean.UploadImageBean
import com.callalio.common.bean.UseCardBodyBean
import com.callalio.common.bean.UseSettingListRequestBean
import com.callalio.common.bean.UserActivityBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.kt.LimitCodeBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.UserIpSettingBean
import com.callalio.common.bean.score.SharePramsBean
import com.callalio.common.bean.score.SignTaskResponseBean

/**
 * Open so subclasses inherit the repository and every holder. Kotlin runs property initializers
 * and init blocks in textual order, so moving a property above the first init block changes what
 * it sees of repo.
 */
open class ApiViewModel : ViewModel() {

    /**
     * Declared without an initializer and assigned in the first init block, which Kotlin accepts
     * because that block runs before any read. Being a var, it can be reassigned later, but
     * repository below keeps the value from construction time.
     */
    var repo: CommonRepository?

    init {
        // Builds the repository through the module's providers
        val module = AppModule()
        // The ApiServiceFactory is wrapped in a LazyProvider and handed to the RepositoryFactory
        // below together with the same module instance, so both factories work from one AppModule.
        val apiProvider = LazyProvider.of(ApiServiceFactory(module))
        // The `as CommonRepository?` cast lets a null from get() through as null, which makes
        // every later repo?.api call a no-op. A non-null object of another type throws
        // ClassCastException here and the view model is never built.
        repo = LazyProvider.wrap(RepositoryFactory(module, apiProvider, 5)).get() as CommonRepository?
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    /** repo under the name the scanner and the sheet camera's Java read. */
    @JvmField
    val repository: CommonRepository? = repo

    @JvmField
    val uploadImageLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()
    @JvmField
    val uploadImageLiveData2 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData3 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData4 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData5 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData6 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData7 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData8 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData9 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    @JvmField
    val uploadImageLiveData10 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UploadImageBean>>>()

    /**
     * Like the upload holders, exposed to Java as a field and wrapped twice, around a list of
     * ScanResultBean.
     */
    @JvmField
    val scanResultsLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ScanResultBean>>>>()

    /**
     * Fed by loadCoupons and also reachable as couponResult.
     */
    val couponLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<CouponResponseBean>>>()

    /**
     * Fed only by checkAppUpdate in this class.
     */
    val appUpdateLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<AppUpdateInfo>>>()

    init {
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    /**
     * Fed by checkStatus. pollResult and orderStatusResult both return this same instance, so an
     * order-status result reaches observers under either name.
     */
    val booleanLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    val stringLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    @JvmField
    val logLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Any>>>()

    val individualPapersLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<CommonPageResponseBean<IndividualPaperBean>>>>()

    val classesLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ClassBean>>>>()

    val booleanLiveData2 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    val booleanLiveData3 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    val booleanLiveData4 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()

    /** booleanLiveData2, 3 and 4 under the names the class list's actions post into. */
    val createClassLiveData get() = booleanLiveData2
    /** The member screen's names (coupons.CouponViewModel, subjects.SubjectViewModel). */
    val couponResult get() = couponLiveData
    /**
     * Both this and orderStatusResult on the next line return booleanLiveData. Giving either one
     * its own holder would detach it from checkStatus.
     */
    val pollResult get() = booleanLiveData
    val orderStatusResult get() = booleanLiveData
    /**
     * Returns identityLiveData, which loadSdkIdentity and loadChapterQuestions fill.
     */
    val maidianLiveData get() = identityLiveData
    /**
     * Returns memberPermissionLiveData, which checkMemberPermission and refresh fill.
     */
    val permissionResult get() = memberPermissionLiveData
    val updateClassLiveData get() = booleanLiveData3
    val deleteClassLiveData get() = booleanLiveData4

    /**
     * Unlike the holders above, this one and the ones that follow up to homeworkFilterLiveData
     * wrap their value in a single RetrofitBaseBean, so their observers unwrap one level.
     */
    val studentsLiveData =
        MutableLiveData<RetrofitBaseBean<List<StudentBean>>>()

    val booleanLiveData5 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    /** booleanLiveData5 under the name the class detail's add-student action binds. */
    val addStudentResult get() = booleanLiveData5

    val booleanLiveData6 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()
    /** booleanLiveData6 under the name the class detail's edit-student action binds. */
    val editStudentResult get() = booleanLiveData6

    val booleanLiveData7 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    /**
     * One instance behind two names, shareLiveData and batchAddStudentsLiveData. A share result
     * and a batch-add result therefore arrive at the same observers, who cannot tell the two apart
     * by holder alone.
     */
    val objectLiveData =
        MutableLiveData<RetrofitBaseBean<Any>>()

    /** objectLiveData under the name the web page's share posts into. */
    val shareLiveData get() = objectLiveData

    /** booleanLiveData7 and objectLiveData under the names the class detail's actions post into. */
    val removeStudentLiveData get() = booleanLiveData7
    /**
     * Same instance as shareLiveData above, not a separate holder.
     */
    val batchAddStudentsLiveData get() = objectLiveData

    /**
     * Reached as apiLiveData as well. loadHomeworkFilters fills filterItemsLiveData, not this
     * holder.
     */
    val homeworkFilterLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<HomeworkFilterBean>>>()

    /** homeworkFilterLiveData under the name the student analysis reads it by. */
    val apiLiveData get() = homeworkFilterLiveData

    init {
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    val questionPageLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<Question>>>>()

    val stringLiveData2 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    init {
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    /**
     * Also reached as submitResult.
     */
    val booleanLiveData8 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<Boolean>>>()
    /** booleanLiveData8 under the name the feedback submit (ViewClickDispatcher) reads it by. */
    val submitResult get() = booleanLiveData8

    val feedbackPageLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PageBean<FeedbackResponseBean>>>>()

    val textBookVersionsLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<TextBookVersionBean>>>>()

    val textBooksLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<TextBookBean>>>>()

    val chaptersLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<ChapterBean>>>>()

    /**
     * Also reached as uploadLiveData.
     */
    val stringListLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<String>>>>()
    /** stringListLiveData under the name the feedback photos' upload fills. */
    val uploadLiveData get() = stringListLiveData

    val menusLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<ArrayList<MenuResponseBean>>>>()

    val stringLiveData3 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    val userIpSettingLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UserIpSettingBean>>>()

    val booleanLiveData9 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    val booleanLiveData10 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    /**
     * Filled by analyzePaper and also reached as paperAnalysisData.
     */
    val paperAnalysisLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PaperAnalysisBean>>>()

    /**
     * Filled by getPaperDownloadUrl and also reached as stringData4.
     */
    val stringLiveData4 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<String>>>()

    /** The analysis and the address of its document, under the names the basket analysis reads them by. */
    val paperAnalysisData get() = paperAnalysisLiveData
    /**
     * Returns stringLiveData4 itself, so a read through either name sees the latest document
     * address.
     */
    val stringData4 get() = stringLiveData4

    /**
     * Filled by submitFeedback and checkScanResult, and also reached as feedbackLiveData.
     */
    val objectLiveData2 =
        MutableLiveData<RetrofitBaseBean<Any>>()

    init {
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    /**
     * Single-wrapped list of OperatingBean.
     */
    val operatingLiveData =
        MutableLiveData<RetrofitBaseBean<List<OperatingBean>>>()

    /**
     * Filled by loadLimitCode.
     */
    val limitCodeLiveData =
        MutableLiveData<RetrofitBaseBean<LimitCodeBean>>()

    /**
     * Filled by checkFlag.
     */
    val booleanLiveData11 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    val stageGradesLiveData =
        MutableLiveData<RetrofitBaseBean<List<StageGradeBean>>>()

    val signTaskLiveData =
        MutableLiveData<RetrofitBaseBean<SignTaskResponseBean>>()

    val booleanLiveData12 =
        MutableLiveData<RetrofitBaseBean<Boolean>>()

    /**
     * Filled by useCard and useUenjoyCard. validateCard fills stringLiveData6 instead, so the two
     * card paths report into different holders.
     */
    val stringLiveData5 =
        MutableLiveData<RetrofitBaseBean<String>>()

    val stringLiveData6 =
        MutableLiveData<RetrofitBaseBean<String>>()

    val shareParamsLiveData =
        MutableLiveData<RetrofitBaseBean<SharePramsBean>>()

    /**
     * Wrapped twice, unlike the single-wrapped holders around it.
     */
    val orderLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<MyOrderResponseBean>>>()

    /**
     * Filled by loadHomeworkFilters and submit through getAreaFilters.
     */
    val filterItemsLiveData =
        MutableLiveData<RetrofitBaseBean<List<FilterItemBean>>>()

    /**
     * Filled by loadSdkIdentity and loadChapterQuestions, and also reached as maidianLiveData.
     */
    val identityLiveData =
        MutableLiveData<RetrofitBaseBean<SdkIdentityBeans>>()

    /**
     * Filled by loadStages and by its aliases loadSubjectOptions and loadGrades.
     */
    val stagesLiveData =
        MutableLiveData<RetrofitBaseBean<List<StageBean>>>()

    val politicsPaperLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<PoliticsPaperBean>>>()

    /**
     * Filled by loadSolveMethods and loadSubjectTree, and also reached as solveMethodLiveData.
     */
    val solveMethodsLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<List<SolveMethodBean>>>>()

    /**
     * Filled by loadQuestionDetail.
     */
    val questionDetailLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<QuesDetailResponse>>>()

    /**
     * Filled by loadUserInfo.
     */
    val userInfoLiveData =
        MutableLiveData<RetrofitBaseBean<UserInfoResponse>>()

    /**
     * Filled by finishTask through LiveDataBinder.observe.
     */
    val objectLiveData3 =
        MutableLiveData<RetrofitBaseBean<Any>>()
    /** objectLiveData3 under the name the points centre observes. */
    val objectCall get() = objectLiveData3

    val classesLiveData2 =
        MutableLiveData<RetrofitBaseBean<List<ClassBean>>>()

    init {
        // Instance created but not kept
        MutableLiveData<Any>()
    }

    val searchPaperLiveData =
        MutableLiveData<RetrofitBaseBean<SearchPaperResponse>>()

    val eliteLiveData =
        MutableLiveData<RetrofitBaseBean<EliteResponseBean>>()

    /**
     * Filled by checkMemberPermission and refresh, and also reached as permissionResult.
     */
    val memberPermissionLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<CheckMemberPermissionResponseBean>>>()

    val objectLiveData4 =
        MutableLiveData<RetrofitBaseBean<Any>>()

    /**
     * Filled by loadDownloadInfo and getDownloadOtherInfo.
     */
    val downloadInfoLiveData =
        MutableLiveData<RetrofitBaseBean<DownloadOtherInfoBean>>()

    /** downloadInfoLiveData and loadDownloadInfo, under the names the download records screen uses. */
    val downloadOtherInfoLiveData get() = downloadInfoLiveData
    /**
     * Returns Unit like loadDownloadInfo. The result arrives only through downloadInfoLiveData.
     */
    fun getDownloadOtherInfo() = loadDownloadInfo()

    val userActivityLiveData =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UserActivityBean>>>()

    val userActivityLiveData2 =
        MutableLiveData<RetrofitBaseBean<RetrofitBaseBean<UserActivityBean>>>()

    val dimensionalCodeLiveData =
        MutableLiveData<RetrofitBaseBean<DimensionalCodePublishBean>>()

    /**
     * Also reached as _getPhoneResult.
     */
    val stringLiveData7 =
        MutableLiveData<RetrofitBaseBean<String>>()
    /** stringLiveData7 (the phone number of a one-key login) under the name the login listener reads. */
    val _getPhoneResult get() = stringLiveData7

    val loginLiveData =
        MutableLiveData<RetrofitBaseBean<LoginResponse>>()

    /**
     * A null orderId returns before repo is touched, so no request is made and booleanLiveData
     * keeps its previous value. Otherwise the getOrderStatus result is bound to booleanLiveData.
     */
    fun checkStatus(orderId: String?) {
        repo?.api?.getOrderStatus(orderId ?: return)?.let {
            LifecycleBinder.bindLifecycle(booleanLiveData, it)
        }
    }

    /**
     * Takes no arguments, so each call issues a fresh request whose result is observed into
     * downloadInfoLiveData.
     */
    fun loadDownloadInfo() {
        repo?.api?.getDownloadOtherInfo()?.let {
            LiveDataBinder.observe(downloadInfoLiveData, it)
        }
    }

    /** checkMemberPermission, as the coupon activation refreshes the membership. */
    fun refresh() = checkMemberPermission()

    /**
     * Also called through refresh. Every call sends a new request bound to
     * memberPermissionLiveData.
     */
    fun checkMemberPermission() {
        repo?.api?.checkMemberPermission()?.let {
            LifecycleBinder.bindLifecycle(memberPermissionLiveData, it)
        }
    }

    /**
     * A null bean returns early. Otherwise the finishTask result goes to objectLiveData3, which
     * the objectCall getter also returns.
     */
    fun finishTask(finishTaskBean: FinishTaskBean?) {
        repo?.api?.finishTask(finishTaskBean ?: return)?.let {
            LiveDataBinder.observe(objectLiveData3, it)
        }
    }

    /**
     * Binds the getAppUpdateInfo result to appUpdateLiveData, which is double-wrapped.
     */
    fun checkAppUpdate() {
        repo?.api?.getAppUpdateInfo()?.let {
            LifecycleBinder.bindLifecycle(appUpdateLiveData, it)
        }
    }


    /**
     * Unlike the nullable arguments elsewhere, a null parentId does not stop the call. It is
     * passed to getQuestionDetail as is, so the request is still sent.
     */
    fun loadQuestionDetail(paperId: Int, quesId: Int, parentId: Int?) {
        repo?.api?.getQuestionDetail(paperId, quesId, parentId)?.let {
            LifecycleBinder.bindLifecycle(questionDetailLiveData, it)
        }
    }

    /**
     * Observes getRiskLimit into limitCodeLiveData with no arguments.
     */
    fun loadLimitCode() {
        repo?.api?.getRiskLimit()?.let {
            LiveDataBinder.observe(limitCodeLiveData, it)
        }
    }

    /** loadSolveMethods and its live data, under the names the politics hot-question screen uses. */
    fun loadSubjectTree(subjectId: String) = loadSolveMethods(subjectId)
    val solveMethodLiveData get() = solveMethodsLiveData

    /**
     * Also reached through loadSubjectTree. The subjectId string is passed unchecked, so an empty
     * string is still sent.
     */
    fun loadSolveMethods(subjectId: String) {
        repo?.api?.getSolveMethods(subjectId)?.let {
            LifecycleBinder.bindLifecycle(solveMethodsLiveData, it)
        }
    }

    /**
     * A null map returns early. An empty map is not null, so it still reaches getCouponList.
     */
    fun loadCoupons(params: Map<String, Any>?) {
        repo?.api?.getCouponList(params ?: return)?.let {
            LifecycleBinder.bindLifecycle(couponLiveData, it)
        }
    }

    /** loadHomeworkFilters as the user-info screen's area row calls it. */
    fun submit() = loadHomeworkFilters()

    /**
     * Calls getAreaFilters and fills filterItemsLiveData, a single-wrapped list.
     * homeworkFilterLiveData is left untouched.
     */
    fun loadHomeworkFilters() {
        repo?.api?.getAreaFilters()?.let {
            LiveDataBinder.observe(filterItemsLiveData, it)
        }
    }

    /** loadChapters, as the home tab's textbook tap selects a textbook. */
    fun selectTextBook(textbookId: String) = loadChapters(textbookId)

    /**
     * Also reached through selectTextBook. The chapters land in chaptersLiveData.
     */
    fun loadChapters(textbookId: String) {
        repo?.api?.getChapters(textbookId)?.let {
            LifecycleBinder.bindLifecycle(chaptersLiveData, it)
        }
    }

    /**
     * Binds the class list for eduId to classesLiveData. classesLiveData2 is not filled here.
     */
    fun loadClasses(eduId: String) {
        repo?.api?.getClassList(eduId)?.let {
            LifecycleBinder.bindLifecycle(classesLiveData, it)
        }
    }

    /**
     * The menu content comes back as a string into stringLiveData3.
     */
    fun queryById(id: String) {
        // 通过主键获取菜单内容
        repo?.api?.getMenuContent(id)?.let {
            LifecycleBinder.bindLifecycle(stringLiveData3, it)
        }
    }

    /**
     * Takes no arguments. The menu list arrives double-wrapped in menusLiveData.
     */
    fun loadMenus() {
        repo?.api?.getFeedbackMenus()?.let {
            LifecycleBinder.bindLifecycle(menusLiveData, it)
        }
    }

    /** submitFeedback under the names the scanners call: the scanned code's check, its reply in feedbackLiveData. */
    fun checkScanResult(content: String) = submitFeedback(content)
    /**
     * Returns objectLiveData2, the holder submitFeedback fills.
     */
    val feedbackLiveData get() = objectLiveData2

    /**
     * The content string goes to scanQrcodeLogin and its reply is observed into objectLiveData2.
     * Because of that, checkScanResult and submitFeedback both land in feedbackLiveData.
     */
    fun submitFeedback(content: String) {
        repo?.api?.scanQrcodeLogin(content)?.let {
            LiveDataBinder.observe(objectLiveData2, it)
        }
    }

    /** The address of the analysis document with the given id, into stringLiveData4. */
    fun getPaperDownloadUrl(zujuanId: Int) {
        // zujuanId is passed unchecked, so 0 or a negative id still sends the request. The address
        // arrives in stringLiveData4, which stringData4 also returns.
        repo?.api?.getPaperDownloadUrl(zujuanId)?.let { LifecycleBinder.bindLifecycle(stringLiveData4, it) }
    }

    /**
     * A null body returns before the request. Otherwise the analysis is bound to
     * paperAnalysisLiveData.
     */
    fun analyzePaper(body: PaperAnalysisRequestBean?) {
        repo?.api?.analyzePaper(body ?: return)?.let {
            LifecycleBinder.bindLifecycle(paperAnalysisLiveData, it)
        }
    }

    /** loadTextBooks, under the name the home page's version tap calls. */
    fun selectVersion(versionId: String) = loadTextBooks(versionId)

    /**
     * Also reached through selectVersion. The textbooks for versionId arrive in textBooksLiveData.
     */
    fun loadTextBooks(versionId: String) {
        repo?.api?.getTextbooks(versionId)?.let {
            LifecycleBinder.bindLifecycle(textBooksLiveData, it)
        }
    }

    /**
     * This and loadGrades both run loadStages, so subject options and grades arrive in the same
     * stagesLiveData.
     */
    fun loadSubjectOptions() = loadStages()
    fun loadGrades() = loadStages()

    /**
     * Calls getGrades and observes the result into stagesLiveData.
     */
    fun loadStages() {
        repo?.api?.getGrades()?.let {
            LiveDataBinder.observe(stagesLiveData, it)
        }
    }

    /**
     * A null checkToken is passed on as is and does not stop the call. The result lands in
     * identityLiveData.
     */
    fun loadSdkIdentity(eventCode: Int, checkToken: Int?) {
        repo?.api?.getTrackData(eventCode, checkToken)?.let {
            LiveDataBinder.observe(identityLiveData, it)
        }
    }

    /** [loadSdkIdentity] under the name the chapter popup's selection (ChapterSelectCallback) calls. */
    fun loadChapterQuestions(eventCode: Int, checkToken: Int?) = loadSdkIdentity(eventCode, checkToken)

    /**
     * Observes getUserInfo into userInfoLiveData.
     */
    fun loadUserInfo() {
        repo?.api?.getUserInfo()?.let {
            LiveDataBinder.observe(userInfoLiveData, it)
        }
    }

    /**
     * 上传日志
     */
    fun submitMessage(msg: String) {
        // The request body is a one-entry map. For example, submitMessage("start") sends
        // {"msg"="start"}, and an empty msg is still sent as {"msg"=""}.
        val map = HashMap<String, String>()
        map["msg"] = msg
        // The map is built before repo is checked, so a null repo still builds it but sends
        // nothing.
        repo?.api?.collectAppLog(map)?.let {
            LifecycleBinder.bindLifecycle(logLiveData, it)
        }
    }

    /**
     * flag goes to removeRisk with no range check, and the result is observed into
     * booleanLiveData11.
     */
    fun checkFlag(flag: Int) {
        repo?.api?.removeRisk(flag)?.let {
            LiveDataBinder.observe(booleanLiveData11, it)
        }
    }

    /**
     * A null cardBean returns early. Otherwise the useCard result is observed into
     * stringLiveData5.
     */
    fun useCard(cardBean: UseCardBodyBean?) {
        repo?.api?.useCard(cardBean ?: return)?.let {
            LiveDataBinder.observe(stringLiveData5, it)
        }
    }

    /** A UENJOY card is used through the same useCard request (the API has no endpoint of its own for it). */
    fun useUenjoyCard(cardBean: UseCardBodyBean?) = useCard(cardBean)

    /**
     * saveUserSettings, saveUseSetting and requestUseSettings all delegate here, so each of them
     * reports into booleanLiveData10.
     */
    fun saveUserSettings(listRequestBean: UseSettingListRequestBean?) = updateSettings(listRequestBean)

    /**
     * A null request bean returns before any call. Otherwise updateListSetting is observed into
     * booleanLiveData10.
     */
    fun updateSettings(listRequestBean: UseSettingListRequestBean?) {
        repo?.api?.updateListSetting(listRequestBean ?: return)?.let {
            LiveDataBinder.observe(booleanLiveData10, it)
        }
    }

    /** The profile screens' name for [updateSettings]. */
    fun saveUseSetting(listRequestBean: UseSettingListRequestBean?) = updateSettings(listRequestBean)

    /**
     * Same path as saveUserSettings. The result arrives in booleanLiveData10.
     */
    fun requestUseSettings(listRequestBean: UseSettingListRequestBean?) = updateSettings(listRequestBean)

    /**
     * Takes a non-null bean, so there is no early return. It calls useExchangeCode and reports
     * into stringLiveData6, not the stringLiveData5 that useCard uses.
     */
    fun validateCard(cardBean: UseCardBodyBean) {
        repo?.api?.useExchangeCode(cardBean)?.let {
            LiveDataBinder.observe(stringLiveData6, it)
        }
    }

    /** [updateConfig] under the name the settings switch calls. */
    fun updateSetting(method: String?, configValue: Any) = updateConfig(method, configValue)

    /**
     * A null method returns early. configValue is passed to setUserSetting unchanged, and the
     * result is observed into booleanLiveData9.
     */
    fun updateConfig(method: String?, configValue: Any) {
        repo?.api?.setUserSetting(method ?: return, configValue)?.let {
            LiveDataBinder.observe(booleanLiveData9, it)
        }
    }
}
