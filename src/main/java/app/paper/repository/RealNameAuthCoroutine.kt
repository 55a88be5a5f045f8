/*
 * Wraps the real-name auth request in a block that a FlowCollector runs later, emitting the one
 * awaited response.
 */
package app.paper.repository

import app.paper.api.realNameAuth

import app.playback.awaitResult
import com.callalio.common.bean.RealNameAuthBody
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.realNameAuthCoroutine(authBody: RealNameAuthBody): suspend FlowCollector<RetrofitBaseBean<*>>.() -> Unit =
    {
        emit(api.realNameAuth(authBody).awaitResult())
    }
