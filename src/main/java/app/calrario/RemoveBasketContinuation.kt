/*
 * Removes one question from the basket through practiceRepository. Only a response carrying data
 * updates local state: it stores the server version in CodeRegistry, swaps basketSet for a set
 * without the question, drops the id from the application-wide list and calls
 * registerDefaultListener on the default EventBus. The empty catch swallows flow errors.
 * RemoveBasketContinuation wraps this private extension so it can be passed as a coroutine block.
 */
package app.calrario

import app.paper.ui.registerDefaultListener
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

private suspend fun CalraRioViewModel.removeBasket(body: NewQuestionBasketCenterBody, ques: Question) {
    practiceRepository.removeBasket(body)
        .catch { }
        .collect {
            it.data?.let { resp ->
                // Negative or missing server versions are stored as 0
                CodeRegistry.lastUpdateTime = max(resp.serverVersion?.toLong() ?: 0L, 0L)
                // Every id except this question's is copied into a new set, which is then
                // assigned; a null basketSet value makes the !! throw.
                val newSet = mutableSetOf<Int>()
                quesStatus.basketSet.value!!.forEach {
                    if (it != ques.id) newSet.add(it)
                }
                quesStatus.basketSet.value = newSet
                BaseApplication.getInstance().basketQuesIdList.remove(ques.id)
                EventBus.getDefault().registerDefaultListener()
            }
        }
}

/** The basket removal as a coroutine of the view model's scope: `launch(block = RemoveBasketContinuation(vm, body, ques))`. */
class RemoveBasketContinuation(
    private val viewModel: CalraRioViewModel,
    private val body: NewQuestionBasketCenterBody,
    private val ques: Question,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the removal runs inside whichever coroutine invokes this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.removeBasket(body, ques)
    }
}
