/*
 * Returns a flow block that, only when run, calls renamePaper with paperId and name and emits its
 * awaited result.
 */
package app.paper.repository

import app.paper.api.renamePaper

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.renamePaperCoroutine(paperId: String, name: String): suspend FlowCollector<RetrofitBaseBean<*>>.() -> Unit =
    {
        emit(api.renamePaper(paperId, name).awaitResult())
    }
