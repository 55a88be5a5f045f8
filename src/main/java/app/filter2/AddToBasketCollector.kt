/*
 * Handles each add-to-basket response: when the payload is present it stores the server version,
 * shows a success toast, adds the question id to the basket set and posts the new basket size with
 * the subject id over EventBus.
 */
package app.filter2

import app.login.model.IntRange
import app.paper.ui.ListenerRegistry
import app.playback.CodeRegistry
import com.callalio.common.bean.NewQuestionBasketCenterBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.WrongQuesBean
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

class AddToBasketCollector(
    private val viewModel: WrongQuesViewModel,
    private val bean: WrongQuesBean
) : FlowCollector<RetrofitBaseBean<NewQuestionBasketCenterBean>> {
    override suspend fun emit(value: RetrofitBaseBean<NewQuestionBasketCenterBean>) {
        // A response without data is ignored, so no state changes and no event is posted.
        if (value.data == null) return
        val serverVersion = value.data?.serverVersion
        // A missing or negative server version is stored as 0
        CodeRegistry.lastUpdateTime = serverVersion?.toLong()?.let { if (it < 0L) 0L else it } ?: 0L
        viewModel.wrongQuesStatus.successToastWithIcon.value = "加入成功"
        // The current set is copied into a new list and the id appended; toSet() drops a
        // duplicate, so re-adding an id already in the basket leaves the size unchanged.
        val updated = mutableListOf<Int>().apply {
            addAll(viewModel.wrongQuesStatus.basketSet.value)
            add(bean.id)
        }
        viewModel.wrongQuesStatus.basketSet.value = updated.toSet()
        EventBus.getDefault().post(
            IntRange(viewModel.wrongQuesStatus.basketSet.value.size, viewModel.subjectId)
        )
        ListenerRegistry.registerDefaultListener(EventBus.getDefault())
    }
}
