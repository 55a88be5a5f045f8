package app.paper.api

import okhttp3.MultipartBody
import okhttp3.RequestBody

/** cutPhotoQuestions under the name and parameters the page picker calls. */
fun PaperApiService.cutPageImage(file: MultipartBody.Part?, bankId: RequestBody?, imageUrl: RequestBody? = null) =
    cutPhotoQuestions(file, bankId, reUrl = imageUrl)
