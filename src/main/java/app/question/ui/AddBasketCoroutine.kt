/*
 * Adds one question to the basket through the view model's repository. When the response carries
 * data, it stores the server version and shows a success toast. It then syncs the basket id
 * collections and tells listeners the new count.
 */
package app.question.ui

import app.login.model.BasketCountEvent
import app.login.model.EmptyMarkerQ
import app.playback.CodeRegistry
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.NewQuestionBasketCenterBody
import kotlinx.coroutines.flow.catch
import org.greenrobot.eventbus.EventBus

suspend fun addBasket(
    vm: GenerateQuesBaseViewModel,
    body: NewQuestionBasketCenterBody,
    question: com.callalio.common.bean.Question
) {
    // Failures are dropped silently, so a failed add changes no state and shows nothing.
    vm.basketRepo.addBasket(body).catch {
        // 忽略异常
    }.collect {
        it.data?.let { data ->
            val serverTime = data.serverVersion?.toLong()
            // A missing or negative server version is stored as 0, so -5 becomes 0L.
            CodeRegistry.lastUpdateTime =
                if (serverTime == null || serverTime < 0L) 0L else serverTime
            EventBus.getDefault().post(EmptyMarkerQ())
            vm.mainStatus.successToastWithIcon.value = "加入成功"
            // The app-wide id list is changed only when the current subject is the saved one.
            if (vm.subjectId == vm.subjectIdSaved) {
                val basketIds = BaseApplication.getInstance().basketQuesIdList
                if (!basketIds.contains(question.id)) {
                    basketIds.add(question.id)
                }
            }
            if (!vm.mainStatus.basketSet.contains(question.id)) {
                vm.mainStatus.basketSet.add(question.id)
            }
            vm.onChangeQuesIds(vm.mainStatus.basketSet)
            // This is posted after the id is added, so the count includes this question.
            EventBus.getDefault().post(BasketCountEvent(vm.mainStatus.basketSet.size, vm.subjectId))
        }
    }
}

/** addBasket under the name the question actions' basket tap calls it by. */
@Suppress("FunctionName")
suspend fun AddBasketCoroutine(vm: GenerateQuesBaseViewModel, body: NewQuestionBasketCenterBody, question: com.callalio.common.bean.Question) =
    addBasket(vm, body, question)
