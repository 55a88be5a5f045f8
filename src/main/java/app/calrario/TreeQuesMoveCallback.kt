/*
 * When a move-to-custom-tree response carries data, sets the success toast and reloads questions
 * for the current chapter, knowledge point and custom tree; null data does nothing.
 */
package app.calrario

import com.callalio.common.bean.RetrofitBaseBean
import kotlinx.coroutines.flow.FlowCollector

class TreeQuesMoveCallback(
    private val viewModel: CalraRioViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = value as RetrofitBaseBean<*>
        if (response.data != null) {
            viewModel.getQuesStatus().successToastWithIcon.value = "移动到自定义目录成功"
            viewModel.loadQuesList(viewModel.getChapterId(), viewModel.getKnowledgeId(), viewModel.getCustomTreeId(), null)
        }
    }
}
