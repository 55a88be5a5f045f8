/*
 * Defers a photo search until a FlowCollector runs the returned block, which emits one awaited
 * response.
 */
package app.paper.repository

import app.paper.api.searchPhoto

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.bean.PhotoSearchRequestBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.searchPhotoCoroutine(uploadType: String, uploadId: String, bizCode: String) : suspend FlowCollector<RetrofitBaseBean<*>>.()->Unit{
    return {
        // Built inside the block, so each run makes a fresh body from the captured arguments.
        val body = PhotoSearchRequestBean(uploadType, uploadId, bizCode)
        emit(api.searchPhoto(body).awaitResult())
    }
}
