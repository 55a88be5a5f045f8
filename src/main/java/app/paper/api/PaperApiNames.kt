package app.paper.api

import com.callalio.common.bean.QuesCollectBean
import okhttp3.MultipartBody
import okhttp3.RequestBody

// PaperApiService's requests under the names and parameters the photo composition screens call.

fun PaperApiService.cutPageImage(file: MultipartBody.Part?, bankId: RequestBody?, imageUrl: RequestBody? = null) =
    cutPhotoQuestions(file, bankId, reUrl = imageUrl)

fun PaperApiService.collectQues(bean: QuesCollectBean) = collectQuestion(bean)

fun PaperApiService.cancelCollectQues(subjectId: String, quesId: String) = uncollectQuestion(subjectId, quesId)
