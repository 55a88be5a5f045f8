/*
 * Returns a block that, once run by a FlowCollector, sends sendBody through sendSmsCode and emits
 * the awaited response; creating it sends nothing.
 */
package app.paper.repository

import app.playback.awaitResult
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.SendSmsCodeBody
import kotlinx.coroutines.flow.FlowCollector

suspend fun PaperRepository.sendSmsCodeCoroutine(sendBody: SendSmsCodeBody): suspend FlowCollector<RetrofitBaseBean<*>>.() -> Unit =
    {
        emit(api.sendSmsCode(sendBody).awaitResult())
    }
