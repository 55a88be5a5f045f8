package paper.ui.photozujuan

import org.greenrobot.eventbus.EventBus
import app.login.model.BasketCountEvent
import kotlinx.coroutines.CoroutineScope
import app.paper.ui.ListenerRegistry
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 从篮子中移除题目回调
 */
class RemoveBasketCoroutine(
    private val viewModel: CameraZujuanResultViewModel,
    val body: NewQuestionBasketCenterBody,
    val question: Question
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = removeBasket()

    /**
     * A failing request is dropped by the empty catch and emits nothing, so the basket state stays
     * unchanged.
     */
    suspend fun removeBasket(){
        viewModel.basketRepo.removeBasket(body).catch {  }.collect { baseResponse ->
            baseResponse.data?.let { basketDetailInfo ->
                basketDetailInfo.serverVersion?.let {
                    val time = it.toLong()
                    // Negative versions are clamped, so "-3" becomes 0 and "120" stays 120. A
                    // missing version also resets the time to 0.
                    CodeRegistry.lastUpdateTime = if (time < 0) 0 else time
                } ?: run { CodeRegistry.lastUpdateTime = 0 }
                // The question is removed from both the screen's basket set and the app-wide id
                // list, so both views stay in step.
                viewModel.getResultStatus().basketSet.remove(question.id)
                if (BaseApplication.getInstance().basketQuesIdList.contains(question.id)) {
                    BaseApplication.getInstance().basketQuesIdList.remove(question.id)
                }
                // The count is read after the removal, so a basket of 5 posts 4.
                EventBus.getDefault().post(
                    BasketCountEvent(viewModel.getResultStatus().basketSet.size, viewModel.subjectId.value)
                )
                ListenerRegistry.registerDefaultListener(EventBus.getDefault())
            }
        }
    }
}
