/*
 * Wraps the risk-limit request in a cold Flow that emits at most one result per collection, and
 * nothing when no result comes back.
 */
package app.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.LimitCodeBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun CommonRepository.getRiskCompose(): Flow<RetrofitBaseBean<LimitCodeBean>> {
    return flow {
        val bean = (api?.getRiskLimit())?.awaitResult()
        if (bean != null) emit(bean)
    }
}
