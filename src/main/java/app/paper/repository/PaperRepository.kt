package app.paper.repository

import app.paper.api.PaperApiService
import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.TextBookBean
import com.callalio.common.bean.kt.TextBookVersionBean
import com.callalio.paper.bean.AddToWrongRequestBean
import com.callalio.paper.bean.WrongQuesInsertQO
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each returned flow is cold and emits once: nothing is requested until it is collected, and
 * collecting it again repeats the call.
 */
class PaperRepository(
    private val api: PaperApiService
) {

    /**
     * quesCount defaults to 10. The other optional filters stay null unless given.
     */
    fun loadQuesRecords(
        subjectId: String,
        quesId: String,
        quesConstituent: String? = null,
        folderId: String? = null,
        textbookId: String? = null,
        seasonId: Int? = null,
        quesCount: Int? = 10
    ) = flow {
        emit(
            api.getRecombinedPaper(
                subjectId,
                quesId,
                quesConstituent,
                folderId,
                textbookId,
                seasonId,
                quesCount
            ).awaitResult()
        )
    }

    fun loadTextbookVersions(
        subjectId: String
    ): Flow<RetrofitBaseBean<List<TextBookVersionBean>>> = flow {
        emit(api.getTextbookVersionBeans(subjectId).awaitResult())
    }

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

    fun loadQuesStats(subjectId: String,typeCode: String?) = flow {
        emit(api.getKnowledges(subjectId, typeCode).awaitResult())
    }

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


}
