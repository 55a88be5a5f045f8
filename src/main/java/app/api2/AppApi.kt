/*
 * Declares the Retrofit requests the app makes for the question basket, homework, past entrance
 * papers, columns, composition questions, score settings and home recommendations. Each method
 * only describes a request: Retrofit fills each {…} segment from its @Path argument, adds @Query
 * and @QueryMap values to the URL and sends any @Body as the request body. Every reply arrives as
 * ApiCall<RetrofitBaseBean<T>>, so callers unwrap the shared envelope before reaching the payload.
 * Five pairs of methods send the identical request under two names, so a change to one path or
 * parameter list must be copied to its twin to keep both callers in step.
 */
package app.api2

import com.callalio.common.bean.BasketResponse
import com.callalio.common.bean.PoliticsPaperBean
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.ScoreSettingBean
import com.callalio.common.bean.kt.EssayPaperBean
import com.callalio.common.bean.kt.EssaySpecialIdBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.main.bean.BasketModifyBean
import com.callalio.main.bean.CollegeExamInfoBean
import com.callalio.main.bean.ColumnListBean
import com.callalio.main.bean.GaoKaoPageBean
import com.callalio.main.bean.HomeRecommendBean
import com.callalio.main.bean.HomeworkListBean
import com.callalio.main.bean.HomeworkListRequestBean
import com.callalio.main.bean.QuesAddResponse
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * App中混合请求接口
 */
interface AppApi {

    /**
     * 修改试题篮
     * @param subjectId 科目id
     * @param version 版本号
     * @param paperName 试卷标题
     * @param basket 修改试题列表
     */
    @POST("app-server/v1/basket/modify/{subjectId}")
    fun modifyBasket(
        @Path("subjectId") subjectId: String,
        @Query("version") version: String,
        @Query("paperName") paperName: String,
        @Body basket: List<BasketModifyBean>
    ): ApiCall<RetrofitBaseBean<BasketResponse>>

    /** The same change of the basket, as the basket page saves it. */
    @POST("app-server/v1/basket/modify/{subjectId}")
    fun saveBasket(
        @Path("subjectId") subjectId: String,
        @Query("version") version: String,
        @Query("paperName") paperName: String,
        @Body basket: List<BasketModifyBean>
    ): ApiCall<RetrofitBaseBean<BasketResponse>>

    /**
     * 删除一条作业信息
     */
    @GET("homework-server/v1/homework/delete/{homeworkId}")
    fun deleteHomework(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<Any>>

    //下载作业
    @GET("homework-server/v1/homework/downLoad/{homeworkId}")
    fun downloadHomework(@Path("homeworkId") homeworkId: String): ApiCall<RetrofitBaseBean<String>>

    // 高考、中考试卷 ----------------------------------------------------------------------------------------------
    /**
     * 高考试卷列表
     */
    @GET("app-server/v1/paper/pastPaper/gaoKao")
    fun getGaoKaoPapers(
        @Query("years") years: String
    ): ApiCall<RetrofitBaseBean<List<GaoKaoPageBean>>>

    /**
     * 中考试卷列表
     */
    @GET("app-server/v1/paper/pastPaper/zhongKao")
    fun getZhongKaoPapers(
        @Query("years") years: String,
        @Query("areas") areas: String
    ): ApiCall<RetrofitBaseBean<List<GaoKaoPageBean>>>

    //作业历史
    @POST("homework-server/v1/homework/list")
    fun getHomeworkList(@Body request: HomeworkListRequestBean): ApiCall<RetrofitBaseBean<HomeworkListBean>>

    // 获取政治试卷数据
    @GET("app-server/v1/column/papers/{subjectId}")
    fun getPoliticsPapers(
        @Path("subjectId") bankId: String,
        @QueryMap body: HashMap<String, Any>
    ): ApiCall<RetrofitBaseBean<PoliticsPaperBean>>

    /**
     * 获取栏目的列表信息
     * @param subjectId 科目id
     */
    @GET("/app-server/v1/column/{subjectId}")
    fun getColumn(
        @Path("subjectId") subjectId: String
    ): ApiCall<RetrofitBaseBean<List<ColumnListBean>>>

    /** getColumn under the name the home page calls it by. */
    @GET("/app-server/v1/column/{subjectId}")
    fun getColumnList(@Path("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<List<ColumnListBean>>>

    // 复合作文--------------------------------------------------------------------------------------------------------
    /**
     * 复合作文专区的专区ID
     */
    @GET("app-server/v1/compositionColumn/specialId")
    fun getEssaySpecialIds(): ApiCall<RetrofitBaseBean<List<EssaySpecialIdBean>>>

    /**
     * 根据专区ID获取复合作文问题
     */
    @GET("app-server/v1/compositionColumn/quesList/{bankId}/{typeId}")
    fun getEssayQuesList(
        @Path("bankId") bankId: String,
        @Path("typeId") typeId: Int,
        @QueryMap body: HashMap<String, Any>
    ): ApiCall<RetrofitBaseBean<EssayPaperBean>>

    /**
     * 七套合计
     */
    @GET("app-server/v1/paper/seven_total/{bankId}")
    fun getSevenTotal(
        @Path("bankId") bankId: Int
    ): ApiCall<RetrofitBaseBean<QuesAddResponse>>

    /**
     * Fetches questions for one subject, and getPoliticsQuestions sends the same request. The path
     * starts with "/", so Retrofit resolves it against the host root and drops any path part of
     * the base URL, while paths written without the slash are appended to that base path; with a
     * base ending in /api/, this request goes to /app-server/v1/ques/list/{id} on the same host,
     * and /api/ is lost. Each map entry becomes a query parameter through its toString value, so
     * page=1 and size=20 add page=1&size=20 in the map's iteration order. Retrofit rejects null
     * keys or values.
     */
    @GET("/app-server/v1/ques/list/{subjectId}")
    fun getQuesList(
        @Path("subjectId") id: String,
        @QueryMap body: HashMap<String, Any>,
    ): ApiCall<RetrofitBaseBean<QuesResponse>>

    /** getQuesList under the name the home page's politics tab calls it by. */
    @GET("/app-server/v1/ques/list/{subjectId}")
    fun getPoliticsQuestions(
        @Path("subjectId") id: String,
        @QueryMap body: HashMap<String, Any>,
    ): ApiCall<RetrofitBaseBean<QuesResponse>>

    /**
     * Loads college exam information for one bank. The Int bankId goes into the path as its
     * decimal text, so 12 gives …/infoList/12, and channel is sent as the query parameter channel.
     * The Kotlin type of channel is non-null, so the parameter is always present. As with
     * getQuesList, the leading slash resolves this path from the host root rather than from the
     * base URL's path.
     */
    @GET("/app-server/v1/activity/collegeExam/infoList/{bankId}")
    fun getCollegeExamInfo(
        @Path("bankId") bankId: Int,
        @Query("channel") channel: String
    ): ApiCall<RetrofitBaseBean<CollegeExamInfoBean>>

    /**
     * 保存成绩设置
     */
    @POST("/app-server/v1/basket/modifyScore/{subjectId}/{version}")
    fun modifyScore(
        @Path("subjectId") subjectId: String,
        @Path("version") version: String,
        @Body scoreSetting: ScoreSettingBean
    ): ApiCall<RetrofitBaseBean<BasketResponse>>

    /**
     * 获取成绩设置
     */
    @GET("/app-server/v1/basket/scoreStructure/{subjectId}")
    fun getScoreStructure(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<ScoreSettingBean>>

    /** The same score structure, under the name the paper menu asks for it by. */
    @GET("/app-server/v1/basket/scoreStructure/{subjectId}")
    fun getScoreSetting(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<ScoreSettingBean>>

    /**
     * 作业筛选条件
     */
    @GET("homework-server/v1/homework/queryFilter")
    fun getHomeworkFilter(): ApiCall<RetrofitBaseBean<HomeworkFilterBean>>

    /** getHomeworkFilter, under the name the homework view model calls. */
    @GET("homework-server/v1/homework/queryFilter")
    fun fetchHomeworkFilter(): ApiCall<RetrofitBaseBean<HomeworkFilterBean>>

    /**
     * 获取首页推荐数据
     */
    @GET("app-server/v1/recommend/home")
    fun getHomeRecommend(
        @Query("subjectId") subjectId: String,
        @Query("type") type: String,
        @Query("chapters") chapters: String,
        @Query("areas") areas: String,
    ): ApiCall<RetrofitBaseBean<HomeRecommendBean>>
}
