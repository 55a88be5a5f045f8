/*
 * Declares the Retrofit contract for the app's paper, question, textbook, wrong-question, user
 * bank, photo search and AI chat endpoints on the app and homework servers. Each method maps to
 * one HTTP request that Retrofit builds from its annotations. Each method returns an ApiCall
 * wrapping a RetrofitBaseBean around the decoded payload. The interface keeps no state and needs
 * no call order. Many endpoints appear under two or more method names, sometimes with different
 * parameter types, and those names send identical requests. Paths that begin with a slash resolve
 * from the server root, and the others resolve against the base URL's path.
 */
package app.paper.api

import com.google.gson.JsonElement
import com.callalio.common.bean.ArchiveDetailResponseBean
import com.callalio.common.bean.ColumnPageDetailBean
import com.callalio.common.bean.ColumnPageListBean
import com.callalio.common.bean.EliteBean
import com.callalio.common.bean.EliteResponseBean
import com.callalio.common.bean.EliteSpecialResponseBean
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.PaperCollectBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.ProductSceneBean
import com.callalio.common.bean.QuesCollectBean
import com.callalio.common.bean.QuesResponse
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.QuestionListWithPage
import com.callalio.common.bean.RealNameAuthBody
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SearchHotEliteResponseBean
import com.callalio.common.bean.SearchPaperResponse
import com.callalio.common.bean.SendSmsCodeBody
import com.callalio.common.bean.SnapshotQuesListBean
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FamousSchoolBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.QuestionDetail
import com.callalio.common.bean.kt.SubjectsBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.UserBankFolderBean
import com.callalio.common.bean.kt.WrongQuesBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.paper.bean.AddOrUpdatePaperConfigBody
import com.callalio.paper.bean.AddToWrongRequestBean
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.ColumnTypeBean
import com.callalio.paper.bean.DownloadDetailBean
import com.callalio.paper.bean.DownloadTagsBean
import com.callalio.paper.bean.GenerateParallelRequestBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import com.callalio.paper.bean.GenerateTrainingRequestBean
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.bean.MyPaperInfoBean
import com.callalio.paper.bean.PageConfigBean
import com.callalio.paper.bean.PageZujuanWrapperBean
import com.callalio.paper.bean.PaperFilterResponse
import com.callalio.paper.bean.PaperInfoGenerateBean
import com.callalio.paper.bean.PhotoSearchRequestBean
import com.callalio.paper.bean.ProductBean
import com.callalio.paper.bean.SearchRecommendBean
import com.callalio.paper.bean.SearchRecordResponse
import com.callalio.paper.bean.IxreRixConfigBean
import com.callalio.paper.bean.ObleDexBean
import com.callalio.paper.bean.TextPhotoSearchRequestBean
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.bean.UserBankFolderPaperBody
import com.callalio.paper.bean.aidoctor.AiChatMessageBean
import com.callalio.paper.bean.aidoctor.AiTokenAndKeyBean
import com.callalio.paper.bean.aidoctor.DialogueHistoryBean
import com.callalio.paper.bean.aidoctor.HistoryDetailBean
import com.callalio.paper.bean.aidoctor.MessageBean
import com.callalio.paper.bean.aidoctor.SessionBean
import com.callalio.paper.bean.aidoctor.UpdateHistorySessionBody

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import network.ApiCall

import retrofit2.http.DELETE
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * JvmSuppressWildcards stops Kotlin from emitting wildcard types such as List<? extends
 * MultipartBody.Part> or Map<String, ? extends Object> in these signatures. Retrofit refuses
 * wildcards in parameter types. Retrofit implements the interface as a runtime proxy, so each
 * method needs exactly one HTTP method annotation and an annotation on every parameter.
 */
@JvmSuppressWildcards
interface PaperApiService {

    // 基础数据
    @GET("app-server/v1/basicData/subjects")
    fun getSubjects(@Query("scene") scene: String): ApiCall<RetrofitBaseBean<List<SubjectsBean>>>


    // 知识层级
    @GET("app-server/v1/basicData/knowledge/{subjectId}")
    fun getKnowledgeChapters(
        @Path("subjectId") subjectId: String,
        @Query("knowledgeId") knowledgeId: String,
        @Query("lazy") lazy: Boolean,
    ): ApiCall<RetrofitBaseBean<List<ChapterBean>>>

    // 层级元素
    @GET("app-server/v1/basicData/knowledge/{subjectId}")
    fun getKnowledgeNodesByChapter(
        @Path("subjectId") subjectId: Int,
        @Query("knowledgeId") knowledgeId: Int?,
        @Query("lazy") lazy: Boolean?,
        @Query("chapterId") chapterId: Int?,
    ): ApiCall<RetrofitBaseBean<List<KnowledgeNode>>>

    // 层级元素
    @GET("app-server/v1/basicData/knowledge/{subjectId}")
    fun getKnowledgeNodes(
        @Path("subjectId") subjectId: Int,
        @Query("knowledgeId") knowledgeId: Int?,
        @Query("lazy") lazy: Boolean?,
        @Query("chapterId") chapterId: Int? = null,
    ): ApiCall<RetrofitBaseBean<List<KnowledgeNode>>>

    /** getKnowledgeNodes, under the name the question compilation page calls. */
    @GET("app-server/v1/basicData/knowledge/{subjectId}")
    fun getKnowledgeTree(
        @Path("subjectId") subjectId: Int,
        @Query("knowledgeId") knowledgeId: Int?,
        @Query("lazy") lazy: Boolean?,
    ): ApiCall<RetrofitBaseBean<List<KnowledgeNode>>>

    //获取章层级数据
    @GET("app-server/v1/basicData/chapter/{textbookId}")
    fun getTextbookChapters(@Path("textbookId") textbookId: String): ApiCall<RetrofitBaseBean<List<ChapterBean>>>

    // 查询区域数据
    @GET("app-server/v1/basicData/area")
    fun getAreaFilters(): ApiCall<RetrofitBaseBean<List<FilterItemBean>>>

    // 获取过滤标签组合
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getFilterCombination(
        @Path("subjectId") subjectId: String,
        @Path("typeId") typeId: String,
    ): ApiCall<RetrofitBaseBean<List<FilterBean>>>

    /**
     * This is the same endpoint as getTextbookChapters, decoded into ChapterNode instead. The
     * textbookId is URL-encoded into the path, so an id such as "a/b" is sent as a%2Fb and does
     * not add a segment.
     */
    @GET("app-server/v1/basicData/chapter/{textbookId}")
    fun getChapterNodesForTextbook(@Path("textbookId") textbookId: String): ApiCall<RetrofitBaseBean<List<ChapterNode>>>

    /**
     * Int form of getChapterNodesForTextbook. A textbookId of 12 and a textbookId of "12" both
     * produce app-server/v1/basicData/chapter/12.
     */
    @GET("app-server/v1/basicData/chapter/{textbookId}")
    fun getTextbookChapterNodes(@Path("textbookId") textbookId: Int): ApiCall<RetrofitBaseBean<List<ChapterNode>>>

    /**
     * Returns TextbookVersionResponse items for a subject. getTextbookVersionBeans and
     * getTextbookVersions use the same path with a String id and differ only in the model they
     * decode into.
     */
    @GET("app-server/v1/basicData/textbook/version/{subjectId}")
    fun getTextbookVersionsBySubjectId(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<List<TextbookVersionResponse>>>

    /**
     * Int overload of the combine endpoint that decodes into the paper package's FilterBean. That
     * FilterBean is written fully qualified because the common FilterBean is imported under the
     * same simple name. subjectId 3 and typeId 1 give .../filter/combine/3/1.
     */
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getFilterCombinationByType(
        @Path("subjectId") subjectId: Int,
        @Path("typeId") typeId: Int,
    ): ApiCall<RetrofitBaseBean<List<com.callalio.paper.bean.FilterBean>>>

    /** getFilterCombinationByType under the name the history paper list and the question compilation page call. */
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getFilterList(
        @Path("subjectId") subjectId: Int,
        @Path("typeId") typeId: Int,
    ): ApiCall<RetrofitBaseBean<List<com.callalio.paper.bean.FilterBean>>>

    // 获取教材版本
    @GET("app-server/v1/basicData/textbook/version/{subjectId}")
    fun getTextbookVersionBeans(@Path("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<List<TextBookVersionBean>>>

    /**
     * Lists the textbooks of one version, decoded as TextBookBean.
     * getTextbookResponsesByVersionId, getTextbookList and getTextbookResponses reach the same
     * path but decode into TextbookResponse.
     */
    @GET("app-server/v1/basicData/textbook/{versionId}")
    fun getTextbooks(@Path("versionId") versionId: String): ApiCall<RetrofitBaseBean<List<TextBookBean>>>

    /**
     * Decodes the same server list as getTextbookVersionBeans, but into TextbookVersionResponse
     * instead of TextBookVersionBean. A caller's choice between the two decides which model
     * classes it gets.
     */
    @GET("app-server/v1/basicData/textbook/version/{subjectId}")
    fun getTextbookVersions(@Path("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<List<TextbookVersionResponse>>>

    /**
     * Int-id form of the textbook list. Retrofit converts the Int to a string before encoding it,
     * so versionId 5 requests app-server/v1/basicData/textbook/5.
     */
    @GET("app-server/v1/basicData/textbook/{versionId}")
    fun getTextbookResponsesByVersionId(@Path("versionId") versionId: Int): ApiCall<RetrofitBaseBean<List<TextbookResponse>>>

    /** getTextbookResponsesByVersionId, under the name the textbook filter's version tap calls. */
    @GET("app-server/v1/basicData/textbook/{versionId}")
    fun getTextbookList(@Path("versionId") versionId: Int): ApiCall<RetrofitBaseBean<List<TextbookResponse>>>

    /**
     * String-id form of getTextbookResponsesByVersionId. It builds the same URL whenever the
     * string holds the same digits.
     */
    @GET("app-server/v1/basicData/textbook/{versionId}")
    fun getTextbookResponses(@Path("versionId") versionId: String): ApiCall<RetrofitBaseBean<List<TextbookResponse>>>

    // 试题收藏
    @POST("app-server/v1/ques/collect")
    fun saveQuestionCollect(@Body param: QuesCollectBean?): ApiCall<RetrofitBaseBean<Boolean>>


    // 试卷收藏
    @POST("app-server/v1/paper/collect")
    fun collectPaper(@Body param: PaperCollectBean?): ApiCall<RetrofitBaseBean<Boolean>>

    // 试题搜索
    @GET("app-server/v1/ques/search")
    fun searchQuestions(@QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<QuesResponse>>

    // 试题详情
    @GET("app-server/v1/ques/detail/batch")
    fun getQuestionDetails(@QueryMap query: Map<String, String>): ApiCall<RetrofitBaseBean<List<QuestionDetail>>>

    // 试卷详情
    @GET("app-server/v1/paper/detail/{subjectId}/{paperId}")
    fun getPaperDetail(
        @Path("subjectId") subjectId: Int,
        @Path("paperId") paperId: String,
    ): ApiCall<RetrofitBaseBean<PaperDetailResponse>>

    // 保存试卷（组卷中心，同 ArchiveApi.savePaper）
    @POST("app-server/v1/archive/{subjectId}")
    fun savePaper(@Path("subjectId") subjectId: Int, @Body body: com.callalio.common.bean.SavePaperBody): ApiCall<RetrofitBaseBean<Boolean>>

    // 我的试卷
    @GET("app-server/v1/userBank/paper/list")
    fun listUserBankPapers(@QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<PageBean<IndividualPaperBean>>>

    /**
     * Pages through the questions saved in the user bank. Each map entry becomes a key=value query
     * parameter. The map type forbids null values, and Retrofit would throw on a null key or
     * value, so callers leave absent filters out of the map.
     */
    @GET("app-server/v1/userBank/ques/list")
    fun listUserBankQuestions(@QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<PageBean<CalraRioBean>>>

    // 搜索推荐
    @GET("/app-server/v1/recommend/search")
    fun getSearchRecommendations(@Query("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<List<SearchRecommendBean>>>

    /**
     * The leading slash makes this path absolute. With a base URL whose path ends in /api/, the
     * request goes to the host's /app-server/... and not /api/app-server/.... subjectId 4 gives
     * .../search/recommend/4.
     */
    @GET("/app-server/v1/recommend/search/recommend/{subjectId}")
    fun getHotSearchRecommend(@Path("subjectId") subjectId: Int?): ApiCall<RetrofitBaseBean<SearchHotEliteResponseBean>>

    // The same two requests, under the names the search record page sends them by.
    @GET("/app-server/v1/recommend/search")
    fun getSearchRecommend(@Query("subjectId") subjectId: String): ApiCall<RetrofitBaseBean<List<SearchRecommendBean>>>

    /**
     * Same request as getHotSearchRecommend. Both decode into SearchHotEliteResponseBean, so any
     * change to that model affects both callers.
     */
    @GET("/app-server/v1/recommend/search/recommend/{subjectId}")
    fun getSearchHotElite(@Path("subjectId") subjectId: Int?): ApiCall<RetrofitBaseBean<SearchHotEliteResponseBean>>

    // 用户搜索历史
    @GET("app-server/v1/searchRecord/user/{subjectId}")
    fun getUserSearchRecords(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<List<SearchRecordResponse>>>

    // 用户搜索历史
    @DELETE("app-server/v1/searchRecord/user/{subjectId}")
    fun deleteUserSearchRecords(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<Boolean>>

    // 热搜记录
    @GET("app-server/v1/searchRecord/hot/{subjectId}")
    fun getHotSearchRecords(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<List<SearchRecordResponse>>>

    /** getHotSearchRecords under the name the search page's history calls. */
    @GET("app-server/v1/searchRecord/hot/{subjectId}")
    fun getSearchHistory(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<List<SearchRecordResponse>>>

    // 浏览历史试卷
    @GET("app-server/v1/history/paper")
    fun listHistoryPapers(@QueryMap map: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<PaperBean>>>

    /** listHistoryPapers under the name the history paper list calls. */
    @GET("app-server/v1/history/paper")
    fun getHistoryPaperList(@QueryMap map: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<PaperBean>>>

    // 浏览历史试题
    @GET("app-server/v1/history/ques")
    fun listHistoryQuestions(@QueryMap map: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<Question>>>

    /** The same history page, as the history list (HistoryQuesFragment) asks for it. */
    @GET("app-server/v1/history/ques")
    fun getHistoryQuesList(@QueryMap map: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<Question>>>


    // 获取会话内容列表
    @GET("/app-server/v1/history/getHistoryMessage/{sessionId}")
    fun getHistoryMessages(@Path("sessionId") sessionId: String): ApiCall<RetrofitBaseBean<List<HistoryDetailBean>>>

    // 教辅详情
    @GET("app-server/v1/special/{parentId}")
    fun getEliteSpecial(@Path("parentId") parentId: String): ApiCall<RetrofitBaseBean<EliteSpecialResponseBean>>

    // 教辅试卷
    @GET("app-server/v1/special/{parentId}/{treeId}")
    fun getEliteSpecialPaper(
        @Path("parentId") parentId: String,
        @Path("treeId") treeId: String,
    ): ApiCall<RetrofitBaseBean<PaperDetailResponse>>

    /** The same paper, as the elite detail screen and its loader ask for it. */
    @GET("app-server/v1/special/{parentId}/{treeId}")
    fun getEliteDetail(@Path("parentId") parentId: String, @Path("treeId") treeId: String): ApiCall<RetrofitBaseBean<PaperDetailResponse>>

    /**
     * Posts the wrong-question entry to the homework server, with the bean serialized as the body.
     * The payload is declared Any, so callers get no typed result from it.
     */
    @POST("/homework-server/v1/wrongQues/insertWrongQues/{subjectId}")
    fun addWrongQuestion(
        @Path("subjectId") subjectId: String,
        @Body addToWrongRequestBean: AddToWrongRequestBean?,
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Lists ClassBean entries for one eduId. Its path is relative and resolves under the base URL,
     * unlike the slash-prefixed wrong-question insert above.
     */
    @GET("homework-server/v1/class/getClassList/{eduId}")
    fun getClassList(@Path("eduId") eduId: String): ApiCall<RetrofitBaseBean<List<ClassBean>>>

    /**
     * Removes a paper from the favourites that collectPaper adds. Both ids travel in the path, so
     * no body is sent.
     */
    @DELETE("app-server/v1/paper/collect/{subjectId}/{paperId}")
    fun uncollectPaper(
        @Path("subjectId") subjectId: String,
        @Path("paperId") paperId: String,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Non-null twin of saveQuestionCollect that posts to the same collect endpoint.
     * uncollectQuestion below undoes it by subject and question id.
     */
    @POST("app-server/v1/ques/collect")
    fun collectQuestion(@Body param: QuesCollectBean): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * DELETE keyed by subjectId and quesId. Question 88 in subject 2 requests
     * app-server/v1/ques/collect/2/88.
     */
    @DELETE("app-server/v1/ques/collect/{subjectId}/{quesId}")
    fun uncollectQuestion(
        @Path("subjectId") subjectId: String,
        @Path("quesId") quesId: String,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Lists the papers of one subject. subjectId goes in the path, and the remaining filters and
     * paging come from params, one query parameter per entry.
     */
    @GET("app-server/v1/paper/list/{subjectId}")
    fun listPapers(@Path("subjectId") subjectId: Int, @QueryMap params: HashMap<String, Any>): ApiCall<RetrofitBaseBean<SearchPaperResponse>>

    // 试卷搜索
    @GET("app-server/v1/paper/search")
    fun searchPapers(@QueryMap params: HashMap<String, Any>): ApiCall<RetrofitBaseBean<SearchPaperResponse>>

    /**
     * Question counterpart of listPapers with the same path-plus-map shape. It returns a
     * QuesResponse, like searchQuestions and getQuesList.
     */
    @GET("app-server/v1/ques/list/{subjectId}")
    fun listQuestions(@Path("subjectId") subjectId: Int, @QueryMap params: HashMap<String, Any>): ApiCall<RetrofitBaseBean<QuesResponse>>

    /**
     * Fetches the product for a bank, with bankId in the path and params added as query filters.
     * getProductList sends the identical request.
     */
    @GET("/app-server/v1/product/{bankId}")
    fun getProductByBank(
        @Path("bankId") bankId: Int?,
        @QueryMap params: HashMap<String, Any>,
    ): ApiCall<RetrofitBaseBean<ProductBean>>

    /** getProductByBank under the name the good-lesson list calls. */
    @GET("/app-server/v1/product/{bankId}")
    fun getProductList(
        @Path("bankId") bankId: Int?,
        @QueryMap params: HashMap<String, Any>,
    ): ApiCall<RetrofitBaseBean<ProductBean>>

    // 教辅
    @GET("app-server/v1/special/list")
    fun listEliteSpecials(@QueryMap map: Map<String, Any?>): ApiCall<RetrofitBaseBean<EliteResponseBean>>

    /** listEliteSpecials as PaperViewModel calls it; Retrofit rejects a null map. */
    @GET("app-server/v1/special/list")
    fun getEliteList(@QueryMap map: Map<String, Any>?): ApiCall<RetrofitBaseBean<EliteResponseBean>>

    // 教辅
    @GET("app-server/v1/history/special")
    fun listHistoryEliteSpecials(@QueryMap map: Map<String, String>): ApiCall<RetrofitBaseBean<PageBean<EliteBean>>>

    /**
     * Pages through the topics saved under a bank. bankId is in the path, and the map supplies
     * paging and filters.
     */
    @GET("app-server/v1/userBank/topics/{bankId}")
    fun listUserBankTopics(@Path("bankId") bankId: Int, @QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<PageBean<IndividualEliteBean>>>

    /**
     * Removal is sent as a GET, so the effect is decided by the server route, not by the HTTP
     * method. setQuesFlag sends the same request.
     */
    @GET("app-server/v1/userBank/removeTopic/{bankId}/{topicId}")
    fun removeUserBankTopic(
        @Path("bankId") bankId: Int,
        @Path("topicId") topicId: String,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Marks a topic as collected under a bank. markQuesFlag reaches the same path, so topic "t1"
     * in bank 2 produces .../collectTopic/2/t1 from either method.
     */
    @GET("app-server/v1/userBank/collectTopic/{bankId}/{topicId}")
    fun collectUserBankTopic(
        @Path("bankId") bankId: Int,
        @Path("topicId") topicId: String,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /** collectUserBankTopic and removeUserBankTopic as PaperViewModel calls them; Retrofit rejects a null topicId. */
    @GET("app-server/v1/userBank/collectTopic/{bankId}/{topicId}")
    fun markQuesFlag(@Path("bankId") bankId: Int, @Path("topicId") topicId: String?): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Same path as removeUserBankTopic, with a nullable topicId like markQuesFlag has.
     */
    @GET("app-server/v1/userBank/removeTopic/{bankId}/{topicId}")
    fun setQuesFlag(@Path("bankId") bankId: Int, @Path("topicId") topicId: String?): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Pages the famous-school list. Filters and paging reach the server only through the map.
     */
    @GET("app-server/v1/eliteSchool/list")
    fun listFamousSchools(@QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<PageBean<FamousSchoolBean>>>

    /**
     * Returns elite-school papers as a page of PaperDetailResponse, the same model the paper
     * detail endpoints decode.
     */
    @GET("app-server/v1/eliteSchool/paper")
    fun listEliteSchoolPapers(@QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<PageBean<PaperDetailResponse>>>

    /**
     * Looks up one school by eliteSchoolId and decodes it as a single FamousSchoolBean, the item
     * type of listFamousSchools pages.
     */
    @GET("app-server/v1/eliteSchool/detail/{eliteSchoolId}")
    fun getFamousSchoolDetail(@Path("eliteSchoolId") eliteSchoolId: String): ApiCall<RetrofitBaseBean<FamousSchoolBean>>

    //user
    @POST("app-server/v1/user/sendSmsCode")
    fun sendSmsCode(@Body param: SendSmsCodeBody): ApiCall<RetrofitBaseBean<Any>>

    //user
    @POST("app-server/v1/user/realNameAuth")
    fun submitRealNameAuth(@Body param: RealNameAuthBody): ApiCall<RetrofitBaseBean<Boolean>>


    // 错题详情
    @GET("homework-server/v1/wrongQues/list/{subjectId}")
    fun listWrongQuestions(
        @Path("subjectId") subjectId: String,
        @QueryMap map: HashMap<String, Any?>,
    ): ApiCall<RetrofitBaseBean<PageBean<WrongQuesResponseBean>>>

    /**
     * Returns a list of lists of WrongQuesBean, decoded directly from the server's nested array.
     * The two path ids pick the subject and the source question.
     */
    @GET("homework-server/v1/wrongQues/similar/{subjectId}/{quesId}")
    fun getSimilarWrongQuestions(
        @Path("subjectId") subjectId: String,
        @Path("quesId") quesId: String,
    ): ApiCall<RetrofitBaseBean<List<List<WrongQuesBean>>>>

    // 错题知识点
    @GET("homework-server/v1/wrongQues/knowledge/{subjectId}")
    fun getWrongQuestionKnowledge(
        @Path("subjectId") subjectId: String,
        @QueryMap map: HashMap<String, Any?>
    ): ApiCall<RetrofitBaseBean<List<WrongQuesChapterBean>>>

    // 错题章节
    @GET("homework-server/v1/wrongQues/chapter/{subjectId}")
    fun getWrongQuestionChapters(
        @Path("subjectId") subjectId: String,
        @QueryMap map: HashMap<String, Any?>
    ): ApiCall<RetrofitBaseBean<List<WrongQuesChapterBean>>>


    // 错题统计数据
    @GET("homework-server/v1/wrongQues/statistics/{subjectId}")
    fun getWrongQuestionStatistics(
        @Path("subjectId") subjectId: Int,
        @QueryMap map: HashMap<String, Any?>
    ): ApiCall<RetrofitBaseBean<JsonElement>>

    /**
     * Batch delete of wrong questions on the homework server, sent as a GET. Which entries are
     * deleted is given entirely by the query map, and the reply is untyped.
     */
    @GET("homework-server/v1/wrongQues/batchDeleteWrongQues/{bankId}")
    fun batchDeleteWrongQuestions(
        @Path("bankId") bankId: String,
        @QueryMap map: HashMap<String, Any?>
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Deletes one user-bank paper by subject and id. getUserBankPaperDetail below reads the same
     * resource with a GET.
     */
    @DELETE("app-server/v1/userBank/paper/{subjectId}/{userBankId}")
    fun deleteUserBankPaper(
        @Path("subjectId") subjectId: String, @Path("userBankId") userBankId: String
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Reads one saved paper as a PaperDetailResponse, the type that getPaperDetail also decodes.
     * The Int subjectId is converted to a string in the path.
     */
    @GET("app-server/v1/userBank/paper/detail/{subjectId}/{userBankId}")
    fun getUserBankPaperDetail(
        @Path("subjectId") subjectId: Int,
        @Path("userBankId") userBankId: String,
    ): ApiCall<RetrofitBaseBean<PaperDetailResponse>>

    /**
     * Removes a batch of questions for a user. The user goes in the path, and what to remove is
     * carried in the UserBankFolderPaperBody.
     */
    @POST("/app-server/v1/userBank/remove_ques_batch/{userId}")
    fun removeUserBankQuestions(
        @Path("userId") userId: String,
        @Body body: UserBankFolderPaperBody,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Takes the same body type as removeUserBankQuestions but posts it to a different route. The
     * two calls differ only in which server route handles the body.
     */
    @POST("/app-server/v1/userBank/remove_folder_paper/{userId}")
    fun removeUserBankFolderPapers(
        @Path("userId") userId: String,
        @Body body: UserBankFolderPaperBody,
    ): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Lists the types of one column. getColumnType sends the same request.
     */
    @GET("/app-server/v1/column/type/{columnId}")
    fun getColumnTypes(@Path("columnId") columnId: String): ApiCall<RetrofitBaseBean<List<ColumnTypeBean>>>

    /** getColumnTypes, under the name the English column page calls. */
    @GET("/app-server/v1/column/type/{columnId}")
    fun getColumnType(@Path("columnId") columnId: String): ApiCall<RetrofitBaseBean<List<ColumnTypeBean>>>

    /**
     * Pages a column's papers filtered by typeId, so page 2 adds pageIndex=2. getColumnPageList
     * accepts a null typeId, and Retrofit then leaves typeId out of the query.
     */
    @GET("/app-server/v1/column/paper/{columnId}")
    fun getColumnPapers(
        @Path("columnId") columnId: String, @Query("typeId") typeId: String,
        @Query("pageIndex") pageIndex: Int,
    ): ApiCall<RetrofitBaseBean<PageBean<ColumnPageListBean>>>

    /** getColumnPapers under the name the English column list calls. */
    @GET("/app-server/v1/column/paper/{columnId}")
    fun getColumnPageList(
        @Path("columnId") columnId: String, @Query("typeId") typeId: String?,
        @Query("pageIndex") pageIndex: Int,
    ): ApiCall<RetrofitBaseBean<PageBean<ColumnPageListBean>>>

    /**
     * Reads the detail of a single column paper. getColumnPageDetail is the same request.
     */
    @GET("/app-server/v1/column/paper/detail/{paperId}")
    fun getColumnPaperDetail(@Path("paperId") paperId: String): ApiCall<RetrofitBaseBean<ColumnPageDetailBean>>

    /** getColumnPaperDetail under the name the English reading page calls. */
    @GET("/app-server/v1/column/paper/detail/{paperId}")
    fun getColumnPageDetail(@Path("paperId") paperId: String): ApiCall<RetrofitBaseBean<ColumnPageDetailBean>>

    /**
     * Fetches a product paper and decodes it into PaperDetailResponse, like the other paper detail
     * calls.
     */
    @GET("/app-server/v1/product/paper/{paperId}")
    fun getProductPaperDetail(@Path("paperId") paperId: String): ApiCall<RetrofitBaseBean<PaperDetailResponse>>

    /**
     * Returns the user-defined tree for a bank as ChapterBean nodes, the type the textbook chapter
     * calls also decode. The user id and bank id both go in the path.
     */
    @GET("/app-server/v1/userBank/selectUserDefinedTree/{userId}/{bankId}")
    fun getUserDefinedTree(
        @Path("userId") userId: String,
        @Path("bankId") bankId: String,
    ): ApiCall<RetrofitBaseBean<List<ChapterBean>>>

    /**
     * Renaming is a GET that carries id and rename as query values. Retrofit percent-encodes the
     * new name, so characters such as spaces or ampersands cannot break the query.
     */
    @GET("/app-server/v1/userBank/rename_paper")
    fun renameUserBankPaper(
        @Query("id") id: String,
        @Query("rename") rename: String,
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * A POST with no body or parameters. The server decides everything about the new session and
     * returns it as a SessionBean.
     */
    @POST("/app-server/v1/history/addHistorySession")
    fun createHistorySession(): ApiCall<RetrofitBaseBean<SessionBean>>

    /**
     * Sends the session changes as a serialized body. The reply is the Boolean that the server
     * puts in the wrapper.
     */
    @POST("/app-server/v1/history/updateHistorySession")
    fun updateHistorySession(@Body historySession: UpdateHistorySessionBody): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * The Kotlin parameter is named page but is sent as pageIndex. getHistoryList(1, 20) requests
     * /app-server/v1/history/getHistoryList?pageIndex=1&pageSize=20.
     */
    @GET("/app-server/v1/history/getHistoryList")
    fun getHistoryList(
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiCall<RetrofitBaseBean<DialogueHistoryBean>>

    /**
     * Sends one chat message and decodes the whole reply as a single AiChatMessageBean. The method
     * has no streaming annotation, so the body is read in full before it is decoded.
     */
    @POST("/app-server/v1/ai/chat")
    fun sendAiChatMessage(@Body message: MessageBean): ApiCall<RetrofitBaseBean<AiChatMessageBean>>

    /**
     * Fetches questions similar to quesId from the app server as an ArrayList of Question. This
     * differs from getSimilarWrongQuestions on the homework server, which returns nested lists.
     */
    @GET("app-server/v1/ques/similar/{subjectId}/{quesId}")
    fun getSimilarQuestions(
        @Path("subjectId") subjectId: String,
        @Path("quesId") quesId: String,
    ): ApiCall<RetrofitBaseBean<ArrayList<Question>>>

    /**
     * A POST with no body, with sfId and subjectId both in the path. The reply is a list of
     * DownloadDetailBean, the same type getSmartGeneratedGroups returns.
     */
    @POST("/app-server/v1/download/detailBySfId/{sfId}/{subjectId}")
    fun getDownloadDetailBySfId(
        @Path("sfId") sfId: String,
        @Path("subjectId") subjectId: Int,
    ): ApiCall<RetrofitBaseBean<List<DownloadDetailBean>>>

    /**
     * Takes no input and returns the difficulty options as BasePagerConfigItem entries.
     */
    @GET("/app-server/v1/ques/quesDiff")
    fun getQuestionDifficulties(): ApiCall<RetrofitBaseBean<List<BasePagerConfigItem>>>

    /**
     * Sends no id, unlike deleteHistorySessionById below, so the server decides which sessions are
     * removed. clearHistory is the same request.
     */
    @DELETE("/app-server/v1/history/deleteHistorySession")
    fun clearHistorySessions(): ApiCall<RetrofitBaseBean<Boolean>>

    /** clearHistorySessions under the name the history list's clear tap calls. */
    @DELETE("/app-server/v1/history/deleteHistorySession")
    fun clearHistory(): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Adds the session id as an extra path segment to the clear route. Id "s9" becomes
     * .../deleteHistorySession/s9.
     */
    @DELETE("/app-server/v1/history/deleteHistorySession/{id}")
    fun deleteHistorySessionById(@Path("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /** deleteHistorySessionById under the name the history row's delete calls. */
    @DELETE("/app-server/v1/history/deleteHistorySession/{id}")
    fun deleteDialogueHistory(@Path("id") id: String): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Reads the share parameters for the snapshot identified by sfId. getSnapshotQuesList builds
     * the same URL.
     */
    @GET("/app-server/v1/share/getShareParams/{subjectId}/{sfId}")
    fun getSharePaperParams(
        @Path("subjectId") subjectId: String,
        @Path("sfId") sfId: String,
    ): ApiCall<RetrofitBaseBean<SnapshotQuesListBean>>

    /** The same share parameters, as the paper detail's share asks for them. */
    @GET("/app-server/v1/share/getShareParams/{subjectId}/{sfId}")
    fun getSnapshotQuesList(@Path("subjectId") subjectId: String, @Path("sfId") sfId: String): ApiCall<RetrofitBaseBean<SnapshotQuesListBean>>

    /**
     * Lists product scenes with no parameters. The absolute path skips any path prefix in the base
     * URL.
     */
    @GET("/app-server/v1/product/scene")
    fun getProductScenes(): ApiCall<RetrofitBaseBean<List<ProductSceneBean>>>

    /**
     * Despite the remove name, this is a POST with all four ids in the path and no body.
     * getUserDefinedTreeQues sends exactly the same request, so editing this path means editing
     * both methods.
     */
    @POST("/app-server/v1/userBank/userDefinedTreeQues/{userId}/{bankId}/{quesId}/{treeId}")
    fun removeUserDefinedTreeQuestion(
        @Path("userId") userId: String,
        @Path("bankId") bankId: String,
        @Path("quesId") quesId: String,
        @Path("treeId") treeId: String,
    ): ApiCall<RetrofitBaseBean<Any>>

    /** removeUserDefinedTreeQuestion under the name the tree's question load calls. */
    @POST("/app-server/v1/userBank/userDefinedTreeQues/{userId}/{bankId}/{quesId}/{treeId}")
    fun getUserDefinedTreeQues(
        @Path("userId") userId: String,
        @Path("bankId") bankId: String,
        @Path("quesId") quesId: String,
        @Path("treeId") treeId: String,
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Searches by photo, with the request bean as the body, and returns the candidate questions as
     * an ArrayList.
     */
    @POST("app-server/v1/ques/photoSearch")
    fun searchQuestionByPhoto(@Body request: PhotoSearchRequestBean): ApiCall<RetrofitBaseBean<ArrayList<Question>>>


    /**
     * The Kotlin parameter id is sent under the query name ids. recordPhotoSearch("2", "a")
     * requests app-server/v1/ques/photoSearch/record?subjectId=2&ids=a as a DELETE.
     */
    @DELETE("app-server/v1/ques/photoSearch/record")
    fun recordPhotoSearch(
        @Query("subjectId") subjectId: String,
        @Query("ids") id: String,
    ): ApiCall<RetrofitBaseBean<Int>>

    /**
     * Posts the request bean and decodes the server's nested array into a list of lists of
     * Question.
     */
    @POST("app-server/v1/ques/searchList")
    fun searchQuestionsByText(@Body text: TextPhotoSearchRequestBean): ApiCall<RetrofitBaseBean<List<List<Question>>>>

    /**
     * Multipart upload of several parts. Each MultipartBody.Part carries its own name and headers,
     * which is why the Part annotation has no name. The reply is decoded as a list of strings.
     */
    @Multipart
    @POST("app-server/v1/ques/photoSearch/imgToTextList")
    fun convertImagesToTextList(@Part file: List<MultipartBody.Part>): ApiCall<RetrofitBaseBean<List<String>>>

    /**
     * Each RequestBody becomes a form part under its annotation's name. Retrofit skips any part
     * whose value is null, so a call that passes only bankId and reUrl sends just those two parts.
     */
    @Multipart
    @POST("app-server/v1/ques/photoSearch/cutQues")
    fun cutPhotoQuestions(
        @Part file: MultipartBody.Part? = null,
        @Part("bankId") bankId: RequestBody?,
        @Part("pageIndex") pageIndex: RequestBody? = null,
        @Part("pageSize") pageSize: RequestBody? = null,
        @Part("cutType") cutType: RequestBody? = null,
        @Part("reUrl") reUrl: RequestBody? = null,
    ): ApiCall<RetrofitBaseBean<PageZujuanWrapperBean>>

    /**
     * Returns an address as a plain string payload. fetchResult sends the same request.
     */
    @GET("app-server/v1/ques/photoSearch/ossUploadUrl")
    fun getPhotoSearchOssUploadUrl(): ApiCall<RetrofitBaseBean<String>>

    /** The same upload address, as the photo zujuan camera asks for it. */
    @GET("app-server/v1/ques/photoSearch/ossUploadUrl")
    fun fetchResult(): ApiCall<RetrofitBaseBean<String>>

    /**
     * The PUT annotation has no path, so the Url parameter supplies the target. A full URL
     * replaces the base URL entirely, and a relative one resolves against it. The body is sent as
     * given, with its own media type.
     */
    @PUT
    fun uploadToUrl(@Url url: String, @Body file: RequestBody): ApiCall<RetrofitBaseBean<Any>>

    /** uploadToUrl as PaperViewModel calls it; Retrofit rejects a null url. */
    @PUT
    fun uploadFile(@Url url: String?, @Body file: RequestBody): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Pages photo-search records with String-only query values. The same path also answers the
     * DELETE in recordPhotoSearch.
     */
    @GET("app-server/v1/ques/photoSearch/record")
    fun listPhotoSearchRecords(@QueryMap query: HashMap<String, String>): ApiCall<RetrofitBaseBean<PageBean<PhotoRecordBean>>>

    /**
     * Deletes one folder by subject and folder id. What happens to the folder's contents is
     * decided by the server.
     */
    @DELETE("app-server/v1/userBank/folder/{subjectId}/{folderId}")
    fun deleteUserBankFolder(
        @Path("subjectId") subjectId: String,
        @Path("folderId") folderId: String,
    ): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Creates a folder from the serialized UserBankFolderBean. The reply is untyped, so no typed
     * result is read here.
     */
    @POST("app-server/v1/userBank/folder")
    fun createUserBankFolder(@Body folder: UserBankFolderBean): ApiCall<RetrofitBaseBean<Any>>

    /**
     * Fetches an AiTokenAndKeyBean with no input. The leading slash keeps the path at the server
     * root.
     */
    @GET("/app-server/v1/ai/getTokenAndKey")
    fun getAiTokenAndKey(): ApiCall<RetrofitBaseBean<AiTokenAndKeyBean>>

    /**
     * Adds a paper to a bank's basket, with both ids in the path. addPaperToBasket(10, 3) posts to
     * .../paperBasket/add/10/3.
     */
    @POST("/app-server/v1/api/paperBasket/add/{paperId}/{bankId}")
    fun addPaperToBasket(
        @Path("paperId") paperId: Int,
        @Path("bankId") bankId: Int,
    ): ApiCall<RetrofitBaseBean<String>>

    /**
     * Mirror of addPaperToBasket, sent as a DELETE to the remove route. Both calls reply with a
     * String payload.
     */
    @DELETE("/app-server/v1/api/paperBasket/remove/{paperId}/{bankId}")
    fun removePaperFromBasket(
        @Path("paperId") paperId: Int,
        @Path("bankId") bankId: Int,
    ): ApiCall<RetrofitBaseBean<String>>

    /**
     * Same combine route as getFilterCombination but on homework-server, decoding into the common
     * FilterBean. The return type split after the colon is only formatting.
     */
    @GET("homework-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getHomeworkFilterCombination(
        @Path("subjectId") subjectId: String,
        @Path("typeId") typeId: String,
    ):

            ApiCall<RetrofitBaseBean<List<FilterBean>>>

    /**
     * classId and timeRange may be null, and Retrofit leaves a null one out of the query.
     * getObleDex("2", null, null) requests just .../homework/analysis/2.
     */
    @GET("homework-server/v1/homework/analysis/{subjectId}")
    fun getObleDex(
        @Path("subjectId") subjectId: String,
        @Query("classId") classId: String?,
        @Query("timeRange") timeRange: String?,
    ):

            ApiCall<RetrofitBaseBean<ObleDexBean>>

    /**
     * Generates a paper from the request bean and returns questions grouped in a
     * QuesWithTypePaperBean. The parallel, weak-training and breakdown generators return the same
     * result type.
     */
    @POST("app-server/v1/paper/smart/generate")
    fun generateSmartPaper(
        @Body generateSmartRequestBean: GenerateSmartRequestBean?,
    ): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>

    /**
     * Only excludes is non-null. Any of chapterIds, knowledgeIds, pageIndex and pageSize that is
     * null is omitted, so only the filters actually given reach the query.
     */
    @GET("app-server/v1/paper/smart/random/{subjectId}/{quesId}")
    fun getRandomSmartQuestions(
        @Path("subjectId") subjectId: String,
        @Path("quesId") quesId: String,
        @Query("chapterIds") chapterIds: String?,
        @Query("knowledgeIds") knowledgeIds: String?,
        @Query("excludes") excludes: String,
        @Query("pageIndex") pageIndex: Int?,
        @Query("pageSize") pageSize: Int?,
    ):

            ApiCall<RetrofitBaseBean<QuestionListWithPage>>

    /**
     * Posts the request bean to the parallel paper route. generateParallel sends the identical
     * request.
     */
    @POST("app-server/v1/paper/parallelPaper")
    fun generateParallelPaper(
        @Body generateParallelRequestBean: GenerateParallelRequestBean?,
    ): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>

    /** generateParallelPaper under the name the parallel paper's load calls. */
    @POST("app-server/v1/paper/parallelPaper")
    fun generateParallel(
        @Body generateParallelRequestBean: GenerateParallelRequestBean?,
    ): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>

    /**
     * Reads the smart-generation configuration for one subject and decodes it into
     * IxreRixConfigBean.
     */
    @GET("app-server/v1/paper/smart/config/{subjectId}")
    fun getIxreRixConfig(@Path("subjectId") subjectId: String):
            ApiCall<RetrofitBaseBean<IxreRixConfigBean>>

    /**
     * Homework-side counterpart of getRandomSmartQuestions. Its four string filters are non-null,
     * so only pageIndex and pageSize can be dropped.
     */
    @GET("homework-server/v1/homework/weakTraining/change")
    fun changeWeakTrainingQuestions(
        @Query("subjectId") subjectId: String,
        @Query("classId") classId: String,
        @Query("knowledgeId") knowledgeId: String,
        @Query("excludes") excludes: String,
        @Query("pageIndex") pageIndex: Int?,
        @Query("pageSize") pageSize: Int?,
    ): ApiCall<RetrofitBaseBean<PageBean<Question>>>

    /**
     * Generates a training paper on the homework server from the request body. It returns the same
     * grouped structure as generateSmartPaper.
     */
    @POST("homework-server/v1/homework/weakTraining")
    fun generateWeakTrainingPaper(
        @Body generateTrainingRequestBean: GenerateTrainingRequestBean?,
    ): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>

    /**
     * Sends ids as one query value that is passed through as given, with bankId in the path. The
     * reply uses the same DownloadDetailBean list as getDownloadDetailBySfId.
     */
    @GET("/app-server/v1/paper/smart/generate/returnGroupAndSort/{bankId}")
    fun getSmartGeneratedGroups(
        @Path("bankId") bankId: Int,
        @Query("ids") ids: String,
    ): ApiCall<RetrofitBaseBean<List<DownloadDetailBean>>>

    /**
     * Lists the tags of one tag type, decoded as DownloadTagsBean.
     */
    @GET("app-server/v1/tags/{tagTypeId}")
    fun getDownloadTags(@Path("tagTypeId") tagTypeId: Int?): ApiCall<RetrofitBaseBean<List<DownloadTagsBean>>>

    /**
     * Lists the papers in a bank's basket, the same basket that addPaperToBasket and
     * removePaperFromBasket change by paper and bank id.
     */
    @GET("/app-server/v1/api/paperBasket/list/{bankId}")
    fun listPaperBasket(@Path("bankId") bankId: Int): ApiCall<RetrofitBaseBean<List<PaperBean>>>

    /**
     * Reads the basket of a bank as questions, with the map added as query filters. The result is
     * a QuesResponse, like the search and list calls.
     */
    @GET("/app-server/v1/api/paperBasket/compile/{bankId}")
    fun getQuesList(@Path("bankId") bankId: Int, @QueryMap map: HashMap<String, Any>): ApiCall<RetrofitBaseBean<QuesResponse>>


    /**
     * Reads the breakdown table configuration for a subject as a PageConfigBean. The absolute path
     * resolves from the server root.
     */
    @GET("/app-server/v1/paper/breakdownTable/config/{subjectId}")
    fun getBreakdownConfig(@Path("subjectId") subjectId: Int): ApiCall<RetrofitBaseBean<PageConfigBean>>

    /**
     * Adds or updates a breakdown table from the body and returns an Int payload.
     * addOrUpdatePaperConfig sends the same request.
     */
    @POST("/app-server/v1/paper/breakdownTable/add_or_update")
    fun saveBreakdownTable(@Body configBody: AddOrUpdatePaperConfigBody): ApiCall<RetrofitBaseBean<Int>>

    /** saveBreakdownTable under the name the difficulty and count page calls. */
    @POST("/app-server/v1/paper/breakdownTable/add_or_update")
    fun addOrUpdatePaperConfig(@Body configBody: AddOrUpdatePaperConfigBody): ApiCall<RetrofitBaseBean<Int>>

    /**
     * Deletes a breakdown detail with a GET that carries the id in the path. selectBreakdownTable,
     * despite its name, sends this same request.
     */
    @GET("/app-server/v1/paper/breakdownTable/del_detail/{id}")
    fun deleteBreakdownDetail(@Path("id") id: Int): ApiCall<RetrofitBaseBean<Boolean>>

    /** deleteBreakdownDetail under the name the paper info list's delete confirmation calls. */
    @GET("/app-server/v1/paper/breakdownTable/del_detail/{id}")
    fun selectBreakdownTable(@Path("id") id: Int): ApiCall<RetrofitBaseBean<Boolean>>

    /**
     * Pages breakdown tables filtered by the map, returned wrapped in a MyPaperInfoBean.
     */
    @GET("/app-server/v1/paper/breakdownTable/list")
    fun listBreakdownTables(@QueryMap map: HashMap<String, Any?>): ApiCall<RetrofitBaseBean<MyPaperInfoBean>>

    /**
     * Posts the whole list of PaperInfoGenerateBean as a single body. It returns the same
     * type-grouped paper structure as the other generators.
     */
    @POST("app-server/v1/paper/breakdownTable/generate")
    fun generateBreakdownPaper(@Body generateSmartRequestBean: java.util.ArrayList<PaperInfoGenerateBean>?): ApiCall<RetrofitBaseBean<QuesWithTypePaperBean<Question>>>

    /**
     *@description: 获取筛选列表
     */
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getPaperFilters(
        @Path("subjectId") subjectId: Int,
        @Path("typeId") typeId: Int,
    ): ApiCall<RetrofitBaseBean<List<PaperFilterResponse>>>

    /** getPaperFilters under the name the paper select page's filter request calls. */
    @GET("app-server/v1/basicData/filter/combine/{subjectId}/{typeId}")
    fun getPaperFilter(@Path("subjectId") subjectId: Int, @Path("typeId") typeId: Int): ApiCall<RetrofitBaseBean<List<PaperFilterResponse>>>


    //组卷详情
    @GET("app-server/v1/archive/detail/{subjectId}/{archiveId}")
    fun getArchiveDetail(
        @Path("subjectId") subjectId: String,
        @Path("archiveId") archiveId: String
    ): ApiCall<RetrofitBaseBean<ArchiveDetailResponseBean>>
}
