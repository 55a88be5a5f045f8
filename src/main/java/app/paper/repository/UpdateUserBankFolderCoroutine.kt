/*
 * Defers the user bank folder update: the returned block, run with a FlowCollector, passes
 * updateBean to the API and emits its single awaited result.
 */
package app.paper.repository

import app.paper.api.updateUserBankFolder

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.UserBankFolderBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.updateUserBankFolderCoroutine(updateBean: UserBankFolderBean): suspend FlowCollector<RetrofitBaseBean<*>>.() -> Unit =
    {
        emit(api.updateUserBankFolder(updateBean).awaitResult())
    }
