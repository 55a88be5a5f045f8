package app.calrario

import app.paper.ui.registerDefaultListener
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.Question
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import o0Oo0O00.o0O00O_2
import kotlin.math.max

private suspend fun CalraRioViewModel.removeBasket(body: NewQuestionBasketCenterBody, ques: Question) {
    practiceRepository.removeBasket(body)
        .catch { }
        .collect {
            it.data?.let { resp ->
                // Negative or missing server versions are stored as 0
                CodeRegistry.lastUpdateTime = max(resp.serverVersion?.toLong() ?: 0L, 0L)
                // A new set is assigned instead of editing in place, so the holder gets a
                // different instance.
                val newSet = mutableSetOf<Int>()
                // Throws if the basket set has not been set.
                quesStatus.basketSet.value!!.forEach {
                    if (it != ques.id) newSet.add(it)
                }
                quesStatus.basketSet.value = newSet
                // The global basket list is kept in step with the view model's set.
                BaseApplication.getInstance().basketQuesIdList.remove(ques.id)
                o0O00O_2.OooO0O0().registerDefaultListener()
            }
        }
}
