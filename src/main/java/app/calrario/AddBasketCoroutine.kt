/*
 * Adds a question to the basket via the practice repository. When the response carries data, it
 * stores the server version, shows a success toast and adds the question id to both the view
 * model's basket set and the application list. The class wraps this as a block for launch.
 */
package app.calrario

import app.paper.ui.ListenerRegistry
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

private suspend fun addBasketCoroutine(
    viewModel: CalraRioViewModel,
    body: NewQuestionBasketCenterBody,
    question: Question,
) {
    // Upstream failures end the flow with nothing collected, so the state and the toast stay
    // unchanged.
    viewModel.practiceRepository.addBasket(body)
        // Request errors are ignored.
        .catch { e -> }
        .collect {
            val data = it.data
            if (data != null) {
                val serverVersion = data.serverVersion
                if (serverVersion != null) {
                    // Negative versions clamp to zero, e.g. -5 becomes 0; a missing version also
                    // resets the time to 0.
                    val versionLong = serverVersion.toLong().coerceAtLeast(0L)
                    CodeRegistry.lastUpdateTime = versionLong
                } else {
                    CodeRegistry.lastUpdateTime = 0L
                }
                viewModel.quesStatus.successToastWithIcon.value = "加入成功"

                // Assigning a fresh set changes the state value, and a repeated id collapses, e.g.
                // {3} plus 3 stays {3}.
                val basketList = mutableListOf<Int>().apply {
                    addAll(viewModel.quesStatus.basketSet.value)
                    add(question.id)
                }
                BaseApplication.getInstance().basketQuesIdList.add(question.id)
                viewModel.quesStatus.basketSet.value = basketList.toSet()
                ListenerRegistry.registerDefaultListener(EventBus.getDefault())
            }
        }
}

/** The basket add as a coroutine of the view model's scope: `launch(block = AddBasketCoroutine(vm, body, question))`. */
class AddBasketCoroutine(
    private val viewModel: CalraRioViewModel,
    private val body: NewQuestionBasketCenterBody,
    private val question: Question,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        addBasketCoroutine(viewModel, body, question)
    }
}
