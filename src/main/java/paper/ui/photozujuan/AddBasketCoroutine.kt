/*
 * Adds one question to the basket through the view model's repository flow, then updates shared
 * state on each response that carries data. AddBasketCollector applies each response: it sets
 * CodeRegistry.lastUpdateTime, shows the success toast, records the id in both the screen's
 * basketSet and the app-wide basketQuesIdList, and posts a BasketCountEvent. Errors from the flow
 * are caught and dropped, so a failed request changes no state.
 */
package paper.ui.photozujuan

import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import app.playback.CodeRegistry
import app.paper.ui.ListenerRegistry
import app.login.model.BasketCountEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

internal class AddBasketCoroutine(
    private val viewModel: CameraZujuanResultViewModel,
    private val body: NewQuestionBasketCenterBody,
    private val question: Question
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val collector = AddBasketCollector(viewModel, question)
        viewModel.basketRepo.addBasket(body)
            // 请求失败时静默忽略
            .catch { }
            .collect(collector)
    }

private class AddBasketCollector(
    private val viewModel: CameraZujuanResultViewModel,
    private val question: Question
) : FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>> {
    override suspend fun emit(value: RetrofitBaseBean<NewQuestionBasketCenterBean>) {
        // A response with null data is skipped entirely, so there is no toast, no id recorded and
        // no count event.
        value.data?.let { responseData ->
            val serverVersion = responseData.serverVersion
            // A null or negative serverVersion becomes 0. For example, -5 gives 0 and 120 gives
            // 120.
            CodeRegistry.lastUpdateTime = if (serverVersion != null) {
                if (serverVersion.toLong() < 0) 0L else serverVersion.toLong()
            } else 0L
            viewModel.resultStatus.successToastWithIcon.value = "加入成功"
            viewModel.resultStatus.basketSet.add(question.id)
            // This guard stops the same id from being added to the app-wide list twice.
            if (!BaseApplication.getInstance().basketQuesIdList.contains(question.id)) {
                BaseApplication.getInstance().basketQuesIdList.add(question.id)
            }
            // The count comes from this screen's basketSet after the add, so it already includes
            // this question.
            val quesCount = viewModel.resultStatus.basketSet.size
            EventBus.getDefault().post(BasketCountEvent(quesCount, viewModel.subjectId.value))
            ListenerRegistry.registerDefaultListener(EventBus.getDefault())
        }
    }
}
}
