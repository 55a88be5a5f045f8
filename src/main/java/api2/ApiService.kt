/*
 * Declares the client's HTTP endpoints under the app-server and homework-server paths as a
 * Retrofit interface, where every method returns an ApiCall carrying a RetrofitBaseBean around its
 * payload type. Retrofit builds each request from the annotations alone: @Path arguments fill the
 * braces in the path, @Query and @QueryMap add query pairs, @Body goes through the configured
 * converter, and @Multipart methods assemble form parts. Some endpoints are declared twice under
 * different method names, and each copy holds its own path string, so a pair only stays on the
 * same endpoint while both strings match.
 */
package api2

import com.callalio.common.bean.AddStudentRequestBean
import com.callalio.common.bean.AppUpdateInfo
import com.callalio.common.bean.CheckMemberPermissionResponseBean
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.CommonPageResponseBean
import com.callalio.common.bean.CouponResponseBean
import com.callalio.common.bean.CreateClassRequestBean
import com.callalio.common.bean.DimensionalCodePublishBean
import com.callalio.common.bean.DownloadOtherInfoBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.common.bean.FeedbackResponseBean
import com.callalio.common.bean.FinishTaskBean
import com.callalio.common.bean.GetShareParamsBean
import com.callalio.common.bean.LoginResponse
import com.callalio.common.bean.MenuResponseBean
import com.callalio.common.bean.MyOrderResponseBean
import com.callalio.common.bean.OperatingBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperAnalysisBean
import com.callalio.common.bean.PaperAnalysisRequestBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.PoliticsPaperBean
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScanResultBean
import com.callalio.common.bean.SdkIdentityBeans
import com.callalio.common.bean.SolveMethodBean
import com.callalio.common.bean.StageBean
import com.callalio.common.bean.StageGradeBean
import com.callalio.common.bean.StudentBean
import com.callalio.common.bean.SubjectsResponse
import com.callalio.common.bean.UploadImageBean
import com.callalio.common.bean.UseCardBodyBean
import com.callalio.common.bean.UseSettingListRequestBean
import com.callalio.common.bean.UserActivityBean
import com.callalio.common.bean.UserInfoResponse
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FeedbackRequestBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.kt.LimitCodeBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.login.LoginByQQBody
import com.callalio.common.bean.score.SharePramsBean
import com.callalio.common.bean.score.SignTaskResponseBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import network.ApiCall as Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit入口Api
 * */
interface ApiService {

    @GET("app-server/v1/user/info")
    fun getUserInfo(): Call<RetrofitBaseBean<UserInfoResponse>>

    @POST("app-server/v1/member/pay/check")
    fun checkMemberPermission(): Call<RetrofitBaseBean<CheckMemberPermissionResponseBean>>

    /**
     * Retrofit matches placeholders by the annotation value, not by the Kotlin name, so whatever
     * is passed as versionId fills the textbookId segment.
     */
    @GET("app-server/v1/basicData/chapter/{textbookId}")
    fun getChapters(@Path("textbookId") versionId: String): Call<RetrofitBaseBean<List<ChapterBean>>>

    /**
     * Int path values go in by their string form, so subjectId 3 and quesId 1205 give
     * ques/detail/3/1205. A null browserWidth drops the query pair, while 750 appends
     * browserWidth=750.
     */
    @GET("app-server/v1/ques/detail/{subjectId}/{quesId}")
    fun getQuestionDetail(
        @Path("subjectId") subjectId: Int,
        @Path("quesId") quesId: Int,
        @Query("browserWidth") browserWidth: Int?
    ): Call<RetrofitBaseBean<QuesDetailResponse>>

    /**
     * Each map entry becomes one name=value query pair, using the value's string form, in the
     * map's iteration order. The non-null Any in the type keeps out null values, which Retrofit
     * refuses, at compile time.
     */
    @GET("app-server/v1/column/papers/{subjectId}")
    fun getPoliticsPapers(
        @Path("subjectId") subjectId: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<RetrofitBaseBean<PoliticsPaperBean>>

    /**
     * Path values are percent-encoded, so a classId containing a slash stays inside its one
     * segment instead of adding another.
     */
    @GET("homework-server/v1/class/getStudentList/{classId}")
    fun getStudentList(@Path("classId") classId: String): Call<RetrofitBaseBean<List<StudentBean>>>

    /** getStudentList under the name the class detail calls it by. */
    @GET("homework-server/v1/class/getStudentList/{classId}")
    fun getStudents(@Path("classId") classId: String): Call<RetrofitBaseBean<List<StudentBean>>>

    /**
     * The result is a page wrapper around IndividualPaperBean, so any page position has to travel
     * inside the params map.
     */
    @GET("app-server/v1/userBank/paper/list")
    fun getUserBankPaperList(@QueryMap params: HashMap<String, Any>): Call<RetrofitBaseBean<CommonPageResponseBean<IndividualPaperBean>>>

    /** The same list, as the basket's save dialog loads its folders. */
    @GET("app-server/v1/userBank/paper/list")
    fun getPaperFolders(@QueryMap params: HashMap<String, Any>): Call<RetrofitBaseBean<CommonPageResponseBean<IndividualPaperBean>>>

    @GET("app-server/v1/special/list")
    fun getEliteList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<RetrofitBaseBean<EliteResponseBean>>

    @GET("homework-server/v1/class/getClassList/{eduId}")
    fun getClassList(@Path("eduId") eduId: String): Call<RetrofitBaseBean<List<ClassBean>>>

    @GET("homework-server/v1/homework/queryFilter")
    fun getHomeworkFilter(): Call<RetrofitBaseBean<HomeworkFilterBean>>

    @GET("app-server/v1/order/list")
    fun getOrderList(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<MyOrderResponseBean>>

    /** getOrderList, under the name the orders page calls. */
    @GET("app-server/v1/order/list")
    fun getOrders(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<MyOrderResponseBean>>

    @GET("app-server/v1/basicData/textbook/{versionId}")
    fun getTextbooks(@Path("versionId") versionId: String): Call<RetrofitBaseBean<List<TextBookBean>>>

    @GET("app-server/v1/feedBack/getMenus")
    fun getFeedbackMenus(): Call<RetrofitBaseBean<ArrayList<MenuResponseBean>>>
    /**
     * A null versionId leaves the query pair out altogether, so the request then carries only the
     * subject in its path.
     */
    @GET("app-server/v1/user/getTrackData/{subjectId}")
    fun getTrackData(
        @Path("subjectId") subjectId: Int,
        @Query("versionId") versionId: Int?
    ): Call<RetrofitBaseBean<SdkIdentityBeans>>
    @GET("app-server/v1/ques/similar")
    fun getSimilarQuestions(
        @QueryMap params: Map<String, String>
    ): Call<RetrofitBaseBean<PageBean<Question>>>

    /** The same page of similar questions, as the basket's question change loads it. */
    @GET("app-server/v1/ques/similar")
    fun getChangeQuesPage(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<PageBean<Question>>>

    @POST("app-server/v1/card/use")
    fun useCard(@Body body: UseCardBodyBean): Call<RetrofitBaseBean<String>>

    /**
     * All ids travel as a single query value, so combining several ids into that string happens
     * before the call. The reply holds a list of ScanResultBean.
     */
    @GET("homework-server/v1/sheet/getBatchRecognizesStatus")
    fun getBatchRecognizeStatus(@Query("recognitionIds") recognitionIds: String): Call<RetrofitBaseBean<List<ScanResultBean>>>

    /** getBatchRecognizeStatus, as the sheet camera's poll calls it. */
    @GET("homework-server/v1/sheet/getBatchRecognizesStatus")
    fun getScanResults(@Query("recognitionIds") recognitionIds: String): Call<RetrofitBaseBean<List<ScanResultBean>>>

    @GET("app-server/v1/user/getSignTask")
    fun getSignTask(): Call<RetrofitBaseBean<SignTaskResponseBean>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path the
     * base URL carries, while paths without it are appended to the base URL's path. With a base
     * URL ending in api/, only the slash-less paths keep that api segment.
     */
    @POST("/app-server/v1/activity/userUenjoyActivity")
    fun getUserUnjoyActivity(): Call<RetrofitBaseBean<UserActivityBean>>

    @POST("app-server/v1/log/appLogCollect")
    fun collectAppLog(@Body params: Map<String, String>): Call<RetrofitBaseBean<Any?>>

    /**
     * The subjectId is a String here, while getQuestionDetail and getPaperDetail take their
     * subject ids as Int; either way it ends up as text in the path.
     */
    @GET("app-server/v1/basicData/textbook/version/{subjectId}")
    fun getTextbookVersions(@Path("subjectId")subjectId: String): Call<RetrofitBaseBean<List<TextBookVersionBean>>>

    @GET("/app-server/v1/download/downloadOtherInfo")
    fun getDownloadOtherInfo(): Call<RetrofitBaseBean<DownloadOtherInfoBean>>

    @GET("app-server/v1/feedBack/rectifyQuesList")
    fun getRectifyQuesList(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<PageBean<FeedbackResponseBean>>>

    @Multipart
    @POST("app-server/v1/feedBack/batchUpload")
    fun batchUploadFeedback(@Part parts: List<MultipartBody.Part>): Call<RetrofitBaseBean<List<String>>>

    /**
     * The whole setting list goes as the converted body, unlike setUserSetting, which sends one
     * key and one value as query pairs.
     */
    @POST("app-server/v1/user/v2/listSetting")
    fun updateListSetting(@Body body: UseSettingListRequestBean): Call<RetrofitBaseBean<Boolean>>

    /**
     * The phone number is a query parameter on a GET, so it becomes part of the request URL. The
     * leading slash makes the path root-relative.
     */
    @GET("/app-server/v1/user/oneClickLogin")
    fun oneClickLogin(@Query("phone") phone: String): Call<RetrofitBaseBean<LoginResponse>>

    /** oneClickLogin under the name the base activity's one-key sign-in calls. */
    @GET("/app-server/v1/user/oneClickLogin")
    fun oneKeyLogin(@Query("phone") phone: String): Call<RetrofitBaseBean<LoginResponse>>

    @GET("app-server/v1/updateInfo")
    fun getAppUpdateInfo(): Call<RetrofitBaseBean<AppUpdateInfo>>

    /**
     * A null file part is skipped and the request goes out without it, whereas a null part map
     * makes Retrofit throw when the request is built. Each map key names one form part whose body
     * is the given RequestBody.
     */
    @Multipart
    @POST("homework-server/v1/sheet/recognize")
    fun recognizeSheet(
        @Part file: MultipartBody.Part?,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>?
    ): Call<RetrofitBaseBean<UploadImageBean>>

    @GET("app-server/v1/order/status/{orderNo}")
    fun getOrderStatus(@Path("orderNo") orderNo: String): Call<RetrofitBaseBean<Boolean>>

    /**
     * Both values are sent as query pairs on a POST with no body. The value goes through its
     * string form, so true becomes configValue=true and 3 becomes configValue=3.
     */
    @POST("app-server/v1/user/v2/setting")
    fun setUserSetting(
        @Query("configKey") key: String,
        @Query("configValue") value: @JvmSuppressWildcards Any
    ): Call<RetrofitBaseBean<Boolean>>

    /**
     * Both arguments are ready-made parts, so the caller chooses the form name for the class id as
     * well as for the file. Neither may be null.
     */
    @Multipart
    @POST("homework-server/v1/class/student/batchAdd")
    fun batchAddStudents(
        @Part file: MultipartBody.Part,
        @Part classId: MultipartBody.Part
    ): Call<RetrofitBaseBean<Any?>>

    /**
     * The scanned content is percent-encoded as one query value, so characters such as & or =
     * inside it stay part of that value.
     */
    @GET("app-server/v1/scan/scanQrcodeLogin")
    fun scanQrcodeLogin(@Query("content") content: String): Call<RetrofitBaseBean<Any?>>

    @GET("app-server/v1/risk/get")
    fun getRiskLimit(): Call<RetrofitBaseBean<LimitCodeBean>>

    /**
     * Same path and response type as getClassList. Because this is a separate declaration,
     * changing one path string leaves the other as it was.
     */
    @GET("homework-server/v1/class/getClassList/{eduId}")
    fun getClassesForEdu(@Path("eduId") eduId: String): Call<RetrofitBaseBean<List<ClassBean>>>

    @POST("app-server/v1/share/getShareParams")
    fun getShareParams(@Body body: GetShareParamsBean): Call<RetrofitBaseBean<SharePramsBean>>

    @GET("homework-server/v1/basicData/getAllEduGrades")
    fun getAllEduGrades(): Call<RetrofitBaseBean<List<StageGradeBean>>>

    @GET("homework-server/v1/class/student/remove/{classId}/{studentId}")
    fun removeStudentFromClass(
        @Path("classId") classId: String,
        @Path("studentId") studentId: String
    ): Call<RetrofitBaseBean<Boolean>>

    /** removeStudentFromClass under the name the class detail calls it by. */
    @GET("homework-server/v1/class/student/remove/{classId}/{studentId}")
    fun removeStudent(@Path("classId") classId: String, @Path("studentId") studentId: String): Call<RetrofitBaseBean<Boolean>>

    @POST("/app-server/v1/user/finishTask")
    fun finishTask(@Body body: FinishTaskBean): Call<RetrofitBaseBean<Any?>>

    @POST("app-server/v1/feedBack/useSuggestion")
    fun useFeedbackSuggestion(@Body body: FeedbackRequestBean): Call<RetrofitBaseBean<Boolean>>

    @GET("app-server/v1/basicData/subjects")
    fun getSubjects(): Call<RetrofitBaseBean<List<SubjectsResponse>>>

    @POST("homework-server/v1/class/add")
    fun addClass(@Body body: CreateClassRequestBean): Call<RetrofitBaseBean<Boolean>>

    /** addClass under the name the class list calls it by. */
    @POST("homework-server/v1/class/add")
    fun createClass(@Body body: CreateClassRequestBean): Call<RetrofitBaseBean<Boolean>>

    @GET("app-server/v1/paper/detail/{subjectId}/{paperId}")
    fun getPaperDetail(@Path("subjectId") subjectId: Int, @Path("paperId") paperId: Int): Call<RetrofitBaseBean<PaperDetailResponse>>

    /**
     * Name and number go as percent-encoded query values on a GET. Both are non-null Kotlin
     * Strings, so both pairs are always sent.
     */
    @GET("homework-server/v1/class/student/update/{studentId}")
    fun updateStudent(
        @Path("studentId") studentId: String,
        @Query("studentName") studentName: String,
        @Query("studentNo") studentNo: String
    ): Call<RetrofitBaseBean<Boolean>>

    /** updateStudent, under the name the class detail's edit-student action calls. */
    @GET("homework-server/v1/class/student/update/{studentId}")
    fun editStudent(@Path("studentId") studentId: String, @Query("studentName") studentName: String, @Query("studentNo") studentNo: String): Call<RetrofitBaseBean<Boolean>>

    @GET("app-server/v1/user/signIn")
    fun signIn(): Call<RetrofitBaseBean<Boolean>>

    @POST("app-server/v1/user/loginByQQ")
    fun loginByQQ(@Body body: LoginByQQBody): Call<RetrofitBaseBean<LoginResponse>>

    @GET("homework-server/v1/class/remove/{classId}")
    fun removeClass(@Path("classId") classId: String): Call<RetrofitBaseBean<Boolean>>

    /** removeClass under the name the class list calls it by. */
    @GET("homework-server/v1/class/remove/{classId}")
    fun deleteClass(@Path("classId") classId: String): Call<RetrofitBaseBean<Boolean>>

    /**
     * The token is sent as a query value on a root-relative path, and the reply is a plain String.
     */
    @GET("/app-server/v1/user/onceLoginGetPhone")
    fun getPhoneFromOnceLogin(@Query("token") token: String): Call<RetrofitBaseBean<String>>

    @GET("app-server/v1/card/list")
    fun getCouponList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<RetrofitBaseBean<CouponResponseBean>>

    /**
     * classId fills the path while the four other values become query pairs. All of them are
     * non-null Strings, so every pair is always present.
     */
    @GET("homework-server/v1/class/update/{classId}")
    fun updateClass(
        @Path("classId") classId: String,
        @Query("className") className: String,
        @Query("gradeName") gradeName: String,
        @Query("gradeId") gradeId: String,
        @Query("eduId") eduId: String
    ): Call<RetrofitBaseBean<Boolean>>

    @POST("homework-server/v1/class/student/add")
    fun addStudent(@Body body: AddStudentRequestBean): Call<RetrofitBaseBean<Boolean>>

    @POST("/app-server/v1/activity/userActivity")
    fun getUserActivity(): Call<RetrofitBaseBean<UserActivityBean>>
    /**
     * The eventType lands in the query string and the string map in the converted body, so one
     * request carries both.
     */
    @POST("/app-server/v1/log/eventCollect")
    fun collectEvent(
        @Query("eventType") eventType: String,
        @Body params: Map<String, String>
    ): Call<RetrofitBaseBean<Any?>>

    /** collectEvent under the name the web page's share calls. */
    @POST("/app-server/v1/log/eventCollect")
    fun reportEvent(
        @Query("eventType") eventType: String,
        @Body params: Map<String, String>
    ): Call<RetrofitBaseBean<Any?>>

    /**
     * The body type is shared with exportPaperAnalysis, which posts to the export path and gets a
     * String back instead of a PaperAnalysisBean.
     */
    @POST("app-server/v1/paper/analysis")
    fun analyzePaper(@Body body: PaperAnalysisRequestBean): Call<RetrofitBaseBean<PaperAnalysisBean>>

    /** The same analysis under the name the basket analysis asks for it by. */
    @POST("app-server/v1/paper/analysis")
    fun getPaperAnalysis(@Body body: PaperAnalysisRequestBean): Call<RetrofitBaseBean<PaperAnalysisBean>>

    @GET("app-server/v1/risk/remove")
    fun removeRisk(@Query("limitCode") limitCode: Int): Call<RetrofitBaseBean<Boolean>>

    @GET("app-server/v1/operating/combine")
    fun getOperatingCombine(@Query("subjectId") subjectId: String): Call<RetrofitBaseBean<List<OperatingBean>>>

    /** The same request, under the name the composition tab sends it by. */
    @GET("app-server/v1/operating/combine")
    fun getCustomOperating(@Query("subjectId") subjectId: String): Call<RetrofitBaseBean<List<OperatingBean>>>

    @POST("app-server/v1/card/useExchangeCode")
    fun useExchangeCode(@Body body: UseCardBodyBean): Call<RetrofitBaseBean<String>>

    /**
     * The zujuanId is an Int path segment on a GET, whereas exportPaperAnalysis posts a whole
     * request bean. Both reply with a String.
     */
    @GET("app-server/v1/paper/analysis/export/{zujuanId}")
    fun getPaperDownloadUrl(@Path("zujuanId") zujuanId: Int): Call<RetrofitBaseBean<String>>

    @POST("app-server/v1/paper/analysis/export")
    fun exportPaperAnalysis(@Body body: PaperAnalysisRequestBean): Call<RetrofitBaseBean<String>>

    @POST("app-server/v1/feedBack/rectifyQues")
    fun rectifyFeedbackQuestion(@Body body: FeedbackRequestBean): Call<RetrofitBaseBean<Boolean>>

    @GET("/homework-server/v1/onlineHomework/twoDimensionalCodePublish/{sfId}")
    fun getDimensionalCodePublish(@Path("sfId") sfId: String): Call<RetrofitBaseBean<DimensionalCodePublishBean>>

    @GET("app-server/v1/feedBack/useSuggestionList")
    fun getSuggestionList(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<PageBean<FeedbackResponseBean>>>

    /** getSuggestionList under the name the feedback list calls. */
    @GET("app-server/v1/feedBack/useSuggestionList")
    fun getFeedbackList(@QueryMap params: Map<String, String>): Call<RetrofitBaseBean<PageBean<FeedbackResponseBean>>>

    @GET("app-server/v1/feedBack/getMenuContent/{menuId}")
    fun getMenuContent(@Path("menuId") menuId: String): Call<RetrofitBaseBean<String>>

    @GET("/app-server/v1/basicData/solveMethod/{subjectId}")
    fun getSolveMethods(@Path("subjectId") subjectId: String): Call<RetrofitBaseBean<List<SolveMethodBean>>>

    @GET("app-server/v1/basicData/area")
    fun getAreaFilters(): Call<RetrofitBaseBean<List<FilterItemBean>>>

    @GET("app-server/v1/basicData/grade")
    fun getGrades(): Call<RetrofitBaseBean<List<StageBean>>>

    /**
     * Same browserWidth handling as getQuestionDetail: null omits the pair. The template arrives
     * as a String.
     */
    @GET("app-server/v1/ques/htmlTemplate")
    fun getHtmlTemplate(@Query("browserWidth") browserWidth: Int?): Call<RetrofitBaseBean<String>>
}
