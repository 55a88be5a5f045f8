/*
 * Declares the Retrofit endpoints for homework: paper homework details, statistics, deletion and
 * republishing, class and student lists, scanned answer sheets with manual matching and
 * recognition edits, online tests from listing through correction, submission and publishing, and
 * the summer challenge. Each method only describes a request, and the ApiCall it returns carries
 * the reply wrapped in RetrofitBaseBean. Several endpoints are declared twice under two names with
 * the same path, HTTP method and types, so either name sends the same request. Paths that start
 * with a slash resolve from the host root, while the others are appended to the base URL's own
 * path, so the two groups line up only when the base URL has no path.
 */
package app.homework.api

import app.reactive.ApiCall
import com.callalio.common.bean.ArrangementRequestBean
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.PublishOnlineTestRequestBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ReviseRecognizeRequestBean
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.homework.bean.CorrectReplyRequestBean
import com.callalio.homework.bean.HomeworkDetailBean
import com.callalio.homework.bean.HomeworkListDataBean
import com.callalio.homework.bean.HomeworkStatsBean
import com.callalio.homework.bean.OnlineHomeworkDetailBean
import com.callalio.homework.bean.OnlineStuScoreRankBean
import com.callalio.homework.bean.OnlineTestDetailBean
import com.callalio.homework.bean.OnlineTestFilterBean
import com.callalio.homework.bean.OnlineTestListBean
import com.callalio.homework.bean.OnlineTestListRequestBean
import com.callalio.homework.bean.PublishOnlineTestBean
import com.callalio.homework.bean.ScanListPageBean
import com.callalio.homework.bean.ScanListRequestBean
import com.callalio.homework.bean.SheetDetailBean
import com.callalio.homework.bean.StuScoreRankBean
import com.callalio.homework.bean.StuScoreRankRequestBean
import com.callalio.homework.bean.StudentBean
import com.callalio.homework.bean.SubmitOnlineTestRequestBean
import com.callalio.homework.bean.SummerChallengeChancesBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeworkApi {

    @GET("homework-server/v1/homework/queryHomeWorkById/{homeworkId}")
    fun getHomeworkById(@Path("homeworkId") homeworkId: String?): ApiCall<RetrofitBaseBean<HomeworkListDataBean>>

    @GET("/app-server/v1/ques/v2/detail/onlineTest/batch")
    fun getQuestionDetailsBatch(@QueryMap params: Map<String, String?>): ApiCall<RetrofitBaseBean<MutableList<QuestionDetail>>>

    @GET("homework-server/v1/homework/detail/{homeworkId}")
    fun getHomeworkDetail(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<HomeworkDetailBean>>

    /** getHomeworkDetail, as the homework detail page asks for it. */
    @GET("homework-server/v1/homework/detail/{homeworkId}")
    fun getHomework(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<HomeworkDetailBean>>

    @GET("homework-server/v1/homework/statistics/{homeworkId}")
    fun getHomeworkStatistics(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<HomeworkStatsBean>>

    /** getHomeworkStatistics, as the statistics page asks for it. */
    @GET("homework-server/v1/homework/statistics/{homeworkId}")
    fun getHomeworkStats(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<HomeworkStatsBean>>

    /**
     * Deletion is sent as a GET with the id in the path and no body, and the reply's data is
     * untyped.
     */
    @GET("homework-server/v1/homework/delete/{homeworkId}")
    fun deleteHomework(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<Any>>

    /**
     * The whole ArrangementRequestBean is serialized as the request body by the configured
     * converter, and the reply's data is untyped.
     */
    @POST("homework-server/v1/homework/rePublish")
    fun rePublish(@Body body: ArrangementRequestBean): ApiCall<RetrofitBaseBean<Any>>

    /** rePublish, under the name the publish screen's release button calls. */
    @POST("homework-server/v1/homework/rePublish")
    fun arrangeHomework(@Body body: ArrangementRequestBean): ApiCall<RetrofitBaseBean<Any>>

    @POST("homework-server/v1/homework/getScoreRank")
    fun getScoreRank(@Body body: StuScoreRankRequestBean?): ApiCall<RetrofitBaseBean<ArrayList<StuScoreRankBean>>>

    /** getScoreRank, as the view model's loadStuScoreRank calls it. */
    @POST("homework-server/v1/homework/getScoreRank")
    fun getStuScoreRank(@Body body: StuScoreRankRequestBean?): ApiCall<RetrofitBaseBean<ArrayList<StuScoreRankBean>>>

    @GET("homework-server/v1/class/getClassList/{eduId}")
    fun getClassList(@Path("eduId") eduId: String): ApiCall<RetrofitBaseBean<List<ClassBean>>>

    /** getClassList, as the publish screen asks for the classes. */
    @GET("homework-server/v1/class/getClassList/{eduId}")
    fun fetchClassList(@Path("eduId") eduId: String): ApiCall<RetrofitBaseBean<List<ClassBean>>>

    @GET("homework-server/v1/class/getStudentList/{classId}")
    fun getStudentList(@Path("classId") classId: String): ApiCall<RetrofitBaseBean<List<StudentBean>>>

    @POST("homework-server/v1/sheet/getScanRecord")
    fun getScanRecord(@Body body: ScanListRequestBean): ApiCall<RetrofitBaseBean<ScanListPageBean>>

    /** getScanRecord, as the scan list pages it. */
    @POST("homework-server/v1/sheet/getScanRecord")
    fun getScanListPage(@Body body: ScanListRequestBean): ApiCall<RetrofitBaseBean<ScanListPageBean>>

    /**
     * A null strictMode leaves the query parameter out entirely instead of sending a value. A null
     * homeworkId fails in the same way as any null path value.
     */
    @GET("homework-server/v1/sheet/getUnScanRecord/{homeworkId}")
    fun getUnScanRecord(
        @Path("homeworkId") homeworkId: String?,
        @Query("strictMode") strictMode: Boolean?
    ): ApiCall<RetrofitBaseBean<List<StudentBean>>>

    /** getScanRecordDetails, as the answer sheet page asks for one student's sheet. */
    @GET("homework-server/v1/sheet/getScanRecordDetails/{homeworkId}")
    fun getSheetDetail(@Path("homeworkId") homeworkId: String, @Query("studentNo") studentNo: String?): ApiCall<RetrofitBaseBean<SheetDetailBean>>

    /**
     * studentNo is optional: when it is null, the query is left out and the request names only the
     * homework.
     */
    @GET("homework-server/v1/sheet/getScanRecordDetails/{homeworkId}")
    fun getScanRecordDetails(
        @Path("homeworkId") homeworkId: String,
        @Query("studentNo") studentNo: String?
    ): ApiCall<RetrofitBaseBean<SheetDetailBean>>

    /**
     * The reply is a plain list of strings, and getHomeworkIds returns the same list from the same
     * path.
     */
    @GET("homework-server/v1/sheet/getSheetImg/{homeworkId}")
    fun getSheetImg(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<ArrayList<String>>>

    /** getSheetImg, as the homework detail page asks for its question ids. */
    @GET("homework-server/v1/sheet/getSheetImg/{homeworkId}")
    fun getHomeworkIds(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<ArrayList<String>>>

    /**
     * Both ids are path segments of a POST that has no body.
     */
    @POST("homework-server/v1/sheet/manualMatch/{scanRecordId}/{studentId}")
    fun manualMatchSheet(
        @Path("scanRecordId") scanRecordId: String,
        @Path("studentId") studentId: String
    ): ApiCall<RetrofitBaseBean<Any>>

    /** manualMatchSheet, as the student matching saves its choice. */
    @POST("homework-server/v1/sheet/manualMatch/{scanRecordId}/{studentId}")
    fun saveCorrectionResult(@Path("scanRecordId") scanRecordId: String, @Path("studentId") studentId: String): ApiCall<RetrofitBaseBean<Any>>

    /**
     * All edited items go in one list body, and the Boolean data carries the server's result.
     */
    @POST("homework-server/v1/sheet/reviseRecognizeItems")
    fun reviseRecognizeItems(
        @Body items: List<ReviseRecognizeRequestBean>
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /** reviseRecognizeItems, as the answer detail screen saves its edits. */
    @POST("homework-server/v1/sheet/reviseRecognizeItems")
    fun reviseRecognize(@Body items: List<ReviseRecognizeRequestBean>): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * All ids travel in the single ids query value, so the caller supplies them already combined
     * into one string.
     */
    @GET("homework-server/v1/sheet/batchDelete")
    fun batchDeleteSheets(@Query("ids") ids: String): ApiCall<RetrofitBaseBean<Any>>

    /**
     * The list query is sent as the body of a POST rather than as URL parameters.
     */
    @POST("/homework-server/v1/onlineHomework/onlineTestList")
    fun getOnlineTestList(@Body body: OnlineTestListRequestBean): ApiCall<RetrofitBaseBean<OnlineTestListBean>>

    /**
     * Takes no arguments, and the filter options come back in OnlineTestFilterBean.
     */
    @GET("/homework-server/v1/onlineHomework/queryOnlineTestFilter")
    fun getOnlineTestFilter(): ApiCall<RetrofitBaseBean<OnlineTestFilterBean>>

    /**
     * replyId is an Int written as decimal text in the path; for example, 42 gives
     * studentReplyDetail/42.
     */
    @GET("/homework-server/v1/onlineHomework/studentReplyDetail/{replyId}")
    fun getOnlineTestReplyDetail(@Path("replyId") replyId: Int): ApiCall<RetrofitBaseBean<OnlineTestDetailBean>>

    /**
     * Shares its path with correctReplyDetail below, and the two differ only by GET versus POST.
     */
    @GET("/homework-server/v1/onlineHomework/correctReplyDetail/{replyId}")
    fun getCorrectReplyDetail(@Path("replyId") replyId: Int): ApiCall<RetrofitBaseBean<OnlineTestDetailBean>>

    /** getCorrectReplyDetail, as the view model's loadTestDetail calls it. */
    @GET("/homework-server/v1/onlineHomework/correctReplyDetail/{replyId}")
    fun getOnlineTestDetail(@Path("replyId") replyId: Int): ApiCall<RetrofitBaseBean<OnlineTestDetailBean>>

    /**
     * Posts to the same path that the GET above reads. The list carries the corrections, and the
     * Boolean data carries the outcome.
     */
    @POST("/homework-server/v1/onlineHomework/correctReplyDetail")
    fun correctReplyDetail(@Body list: List<CorrectReplyRequestBean>): ApiCall<RetrofitBaseBean<Boolean>>

    /** correctReplyDetail, under the name the correction screen's submit calls. */
    @POST("/homework-server/v1/onlineHomework/correctReplyDetail")
    fun correctReply(@Body list: List<CorrectReplyRequestBean>): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Commits by reply id alone, since the POST has no body.
     */
    @POST("/homework-server/v1/onlineHomework/commitReply/{replyId}")
    fun commitOnlineTestReply(@Path("replyId") replyId: Int): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Retrofit refuses a null body before sending, so a bean must be passed even though the
     * parameter type is nullable.
     */
    @POST("/homework-server/v1/onlineHomework/studentQuesResult")
    fun submitStudentQuesResult(
        @Body body: SubmitOnlineTestRequestBean?
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /** submitStudentQuesResult, as the view model's submitOnlineTest calls it. */
    @POST("/homework-server/v1/onlineHomework/studentQuesResult")
    fun submitOnlineTestReply(@Body body: SubmitOnlineTestRequestBean?): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Unlike the calls that return Any or Boolean, this reply carries a PublishOnlineTestBean.
     */
    @POST("/homework-server/v1/onlineHomework/publish")
    fun publishOnlineTest(
        @Body body: PublishOnlineTestRequestBean
    ): ApiCall<RetrofitBaseBean<PublishOnlineTestBean>>

    /** An online homework's replies with their statuses (the reply list page). */
    @GET("/homework-server/v1/onlineHomework/homeworkDetail/{homeworkId}")
    fun getOnlineHomeworkDetail(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<OnlineHomeworkDetailBean>>

    /** An online homework's students by score (its statistics page). */
    @GET("/homework-server/v1/onlineHomework/stuScoreRank/{homeworkId}")
    fun getOnlineStuScoreRank(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<MutableList<OnlineStuScoreRankBean>>>

    /**
     * Reuses HomeworkStatsBean, so online and paper statistics share one reply shape.
     */
    @GET("/homework-server/v1/onlineHomework/homeworkStats/{homeworkId}")
    fun getOnlineHomeworkStats(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<HomeworkStatsBean>>

    /** The summer challenge: the teacher's chances today, a share that earns one more, and a challenge's questions. */
    @GET("/homework-server/v1/summerChallenge/chances/{userId}")
    fun getSummerChallengeChances(@Path("userId") userId: String): ApiCall<RetrofitBaseBean<SummerChallengeChancesBean>>

    /**
     * userId is a path segment of a POST with no body, and the reply's data is untyped.
     */
    @POST("/homework-server/v1/summerChallenge/share/{userId}")
    fun shareSummerChallenge(@Path("userId") userId: String): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Both ids go as query parameters, and the questions come back as a list of strings.
     */
    @GET("/homework-server/v1/summerChallenge/questions")
    fun getSummerChallengeQuestions(@Query("userId") userId: String, @Query("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<ArrayList<String>>>
}
