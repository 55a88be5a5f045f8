package app.repository

import app.playback.awaitResult
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The class list request's flow body for [eduId], as app/viewmodel/LoadClassListCoroutine builds it (the third
 * argument is the decompiled lambda's continuation, null at a new flow). A null api throws once the flow is collected.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadClassListSuspend(repository: CommonRepository, eduId: String, completion: Continuation<*>?): suspend FlowCollector<RetrofitBaseBean<List<ClassBean>>>.() -> Unit = {
    emit(repository.api!!.getClassList(eduId).awaitResult())
}
