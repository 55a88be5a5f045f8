/*
 * Applies a basket-removal response when it carries data. It stores the server version in
 * CodeRegistry.lastUpdateTime, then rebuilds the basket id set without the removed question. It
 * posts the new basket size with the subject id and then calls addListener on the default
 * EventBus. A response with null data changes nothing.
 */
package app.filter2

import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesBean
import app.login.model.BasketCountEvent
import app.paper.ui.addListener
import app.playback.CodeRegistry
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.FlowCollector

class RemoveBasketCollector(private val viewModel: WrongQuesHomeViewModel, private val newQuestionBean: WrongQuesBean) : FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>> {
    override suspend fun emit(value: RetrofitBaseBean<NewQuestionBasketCenterBean>) {
        val data = value.data
        if (data != null) {
            // A null or negative serverVersion is stored as 0, so -5 becomes 0 while 12 stays 12.
            CodeRegistry.lastUpdateTime = if ((data.serverVersion
                    ?: 0L) < 0
            ) 0 else data.serverVersion ?: 0L
            // keep every basket id except the removed question's
            val remainingIds = LinkedHashSet<Int>()
            viewModel.wrongQuesStatus.basketSet.value.forEach {
                if (it != newQuestionBean.id) {
                    remainingIds.add(it)
                }
            }

            viewModel.wrongQuesStatus.basketSet.value = remainingIds
            // Posted after the new set is assigned, so the count already excludes the removed id.
            EventBus.getDefault().post(BasketCountEvent(viewModel.wrongQuesStatus.basketSet.value.size, viewModel.subjectId))
            addListener(EventBus.getDefault())
        }
    }
}
