package app.paper.repository

import app.paper.api.PaperApiService
import app.playback.awaitResult
import com.callalio.common.bean.IndividualEliteBean
import com.callalio.common.bean.PageBean
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.QuesWithTypePaperBean
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.CalraRioBean
import com.callalio.common.bean.kt.FamousSchoolBean
import com.callalio.common.bean.kt.IndividualPaperBean
import com.callalio.common.bean.kt.PhotoRecordBean
import com.callalio.common.bean.kt.WrongQuesChapterBean
import com.callalio.common.bean.kt.WrongQuesResponseBean
import com.callalio.paper.bean.DownloadDetailBean
import com.google.gson.JsonElement
import com.callalio.common.bean.kt.ChapterBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.common.bean.kt.UserBankFolderBean
import com.callalio.paper.bean.AddToWrongRequestBean
import com.callalio.paper.bean.GenerateParallelRequestBean
import com.callalio.paper.bean.GenerateSmartRequestBean
import com.callalio.paper.bean.GenerateTrainingRequestBean
import com.callalio.paper.bean.IxreRixConfigBean
import com.callalio.paper.bean.PaperInfoGenerateBean
import com.callalio.paper.bean.PhotoSearchRequestBean
import com.callalio.paper.bean.WrongQuesInsertQO
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each returned flow is cold and emits once: nothing is requested until it is collected, and
 * collecting it again repeats the call.
 */
class PaperRepository(
    @JvmField
    val api: PaperApiService
) {
    fun getApi() = api
    /** api, under the name the paper preview's question request and the good-lesson list read it by. */
    val service get() = api
    /** The api under the name the history list's page request reads. */
    val apiService get() = api

    /**
     * One page of replacement questions for quesId (the change-question list). Null chapter or
     * knowledge ids are left out of the query; quesIds are the ids already in the paper.
     */
    fun loadQuesRecords(
        subjectId: String,
        quesId: String,
        chapterIds: String? = null,
        knowledgeIds: String? = null,
        quesIds: String,
        pageIndex: Int?,
        pageSize: Int? = 10
    ) = flow {
        emit(
            api.getRandomSmartQuestions(
                subjectId,
                quesId,
                chapterIds,
                knowledgeIds,
                quesIds,
                pageIndex,
                pageSize
            ).awaitResult()
        )
    }

    fun loadTextbookVersions(
        subjectId: String
    ): Flow<RetrofitBaseBean<List<TextBookVersionBean>>> = flow {
        emit(api.getTextbookVersionBeans(subjectId).awaitResult())
    }

    /** The subject's knowledge points: the root and its children, or the children of knowledgeId. */
    fun getKnowledge(subjectId: String, knowledgeId: String?) =
        continued<RetrofitBaseBean<List<ChapterBean>?>> { collectKnowledges(subjectId, knowledgeId ?: "", true, it) }

    fun loadTextbooks(
        versionId: String
    ): Flow<RetrofitBaseBean<List<TextBookBean>>> = flow {
        emit(api.getTextbooks(versionId).awaitResult())
    }

    suspend fun uploadImages(files: List<File>): RetrofitBaseBean<List<String>> {
        // Every file goes under the same form field "files", in list order. OkHttp reads each file
        // only when the request body is written, not here.
        val parts = files.map { file ->
            val reqBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("files", file.name, reqBody)
        }
        return api.convertImagesToTextList(parts).awaitResult()
    }

    fun loadAppFilterCombine(subjectId: String,typeId: String): Flow<RetrofitBaseBean<List<FilterBean>>> = flow {
        emit(api.getFilterCombination(subjectId,typeId).awaitResult())
    }

    fun loadQuesStats(subjectId: Int, params: Map<String, Any?>) =
        continued<RetrofitBaseBean<JsonElement>> { loadStatistics(subjectId, query(params), it) }

    fun addToWrong(
        subjectId: String,
        classIds: Array<String>,
        gainRate: String,
        quesId: String,
        quesTypeId: String
    ) = flow {
        SimpleDateFormat("yyyy-MM-")
        // The timestamp is taken when the flow is collected, not when addToWrong is called, so
        // every collection sends a new time. It is formatted in the device's default time zone and
        // locale.
        val request = AddToWrongRequestBean(
            classIds,
            WrongQuesInsertQO(
                gainRate,
                quesId,
                quesTypeId,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(System.currentTimeMillis())
            )
        )
        emit(api.addWrongQuestion(subjectId, request).awaitResult())
    }

    fun changeTrainingQues(    subjectId: String,
                               answerId: String,
                               questionId: String,
                               questionTypeId: String,
                               maxHeight: Int?,
                               trainingId: Int?) = flow {
        emit(api.changeWeakTrainingQuestions(subjectId, answerId,questionId, questionTypeId,maxHeight,trainingId).awaitResult())
    }

    fun updateUserBankFolder(folder: UserBankFolderBean) =
        continued<RetrofitBaseBean<Any>> { updateUserBankFolderCoroutine(folder)(it) }

    fun loadIndividualPaperList(params: HashMap<String, Any>) =
        continued<RetrofitBaseBean<PageBean<IndividualPaperBean>>> { it.loadIndividualPaperList(this, params) }

    fun loadMyEliteList(bankId: Int, params: HashMap<String, Any>) =
        continued<RetrofitBaseBean<PageBean<IndividualEliteBean>>> { collectMyEliteList(bankId, params, it) }

    /** The question groups of a shared or downloaded paper, by its composition's id (sfId). */
    fun getDownloadDetail(sfId: String, subjectId: Int) = flow {
        emit(api.getDownloadDetailBySfId(sfId, subjectId).awaitResult())
    }

    /** A smart paper generated from the request: its question groups and msgInfo. */
    fun generateSmart(request: GenerateSmartRequestBean) = flow {
        emit(api.generateSmartPaper(request).awaitResult())
    }

    fun returnGroupAndSort(bankId: Int, ids: String) =
        continued<RetrofitBaseBean<List<DownloadDetailBean>>> { returnGroupAndSortCoroutine(bankId, ids)(it) }

    /** Builds a paper from the breakdown table rows. */
    fun generatePaper(rows: ArrayList<PaperInfoGenerateBean>) =
        continued<RetrofitBaseBean<QuesWithTypePaperBean<Question>>> { it.generatePaperByInfo(this, rows) }

    fun generateParallel(body: GenerateParallelRequestBean) =
        continued<RetrofitBaseBean<QuesWithTypePaperBean<Question>>> { app.paper.repository.generateParallel(it, this, body) }

    fun generateTraining(body: GenerateTrainingRequestBean) =
        continued<RetrofitBaseBean<QuesWithTypePaperBean<Question>>> { it.generateTraining(this, body) }

    fun loadCalraRioList(params: HashMap<String, Any>) =
        continued<RetrofitBaseBean<PageBean<CalraRioBean>>> { collectCalraRioList(params, it) }

    fun renamePaper(paperId: String, name: String) =
        continued<RetrofitBaseBean<Any>> { renamePaperCoroutine(paperId, name)(it) }

    fun loadFamousSchools(params: HashMap<String, Any>) =
        continued<RetrofitBaseBean<PageBean<FamousSchoolBean>>> { it.loadFamousSchoolList(this, params) }

    fun loadSchoolPaperList(params: HashMap<String, Any>) =
        continued<RetrofitBaseBean<PageBean<PaperDetailResponse>>> { SchoolPaperListCoroutine(this, params).invoke(it) }

    /** Classes of the study level [eduId]. */
    fun getClasses(eduId: String) = flow {
        emit(api.getClassList(eduId).awaitResult())
    }

    fun loadChapters(textbookId: String) =
        continued<RetrofitBaseBean<List<ChapterBean>>> { it.loadChapters(this, textbookId) }

    /** Questions found for the photo at [imgUrl]. */
    fun loadQuesResult(subjectId: String, imgUrl: String) =
        continued<RetrofitBaseBean<ArrayList<Question>>> { searchPhotoCoroutine(subjectId, imgUrl, "")(it) }

    /** One page of the user's photo searches; the query names the page, its size, the subject and, for whole pages, wholePagetag. */
    fun loadPhotoRecordList(query: HashMap<String, String>) =
        continued<RetrofitBaseBean<PageBean<PhotoRecordBean>>> { collectPhotoRecordList(query, it) }

    /** Deletes the user's photo search [id] of the subject. */
    fun deleteRecord(subjectId: String, id: String) =
        continued<RetrofitBaseBean<Int>> { deleteRecord(it, this, subjectId, id) }

    /** One page of the wrong questions of the subject that the filter [params] pick. */
    fun loadWrongQuesList(subjectId: String, params: Map<String, Any?>) =
        continued<RetrofitBaseBean<PageBean<WrongQuesResponseBean>>> { loadWrongQuesList(subjectId, query(params), it) }

    /** The chapters under params' chapterId, with the wrong questions the filter [params] pick. */
    fun loadChapters(subjectId: String, params: Map<String, Any?>) =
        continued<RetrofitBaseBean<List<WrongQuesChapterBean>>> { loadWrongQuesChapters(subjectId, query(params), it) }

    /** The batches of questions like the wrong question [quesId]. */
    fun loadSimulation(subjectId: String, quesId: String) = flow<RetrofitBaseBean<*>> {
        loadSimulation(this@PaperRepository, subjectId, quesId)
    }

    /** The smart-paper config of a subject (question types, difficulties), as the spec-table home reads it. */
    fun loadIxreRixConfig(subjectId: String) =
        continued<RetrofitBaseBean<IxreRixConfigBean>> { it.loadSmartConfig(this, subjectId) }

    /** The area filter, as the spec-table home's area setting reads it. */
    fun LoadAppFilterArea() = flow(LoadAppFilterAreaContinuation(api))

    /** The flow of what one of this package's continuations emits to its collector, typed as the callers read it. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> continued(block: suspend (FlowCollector<RetrofitBaseBean<*>>) -> Unit): Flow<T> =
        flow { block(this as FlowCollector<RetrofitBaseBean<*>>) }

    /** The filter as the continuations' parameter type names it; the request sends it as it is. */
    @Suppress("UNCHECKED_CAST")
    private fun query(params: Map<String, Any?>) = HashMap(params) as HashMap<String, Any>
}
