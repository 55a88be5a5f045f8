/*
 * Sends the removal request and passes each response to RemoveBasketCollector; caught exceptions
 * leave the basket state unchanged.
 */
package app.filter2

import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.kt.WrongQuesBean
import kotlinx.coroutines.flow.catch

internal suspend fun removeBasket(viewModel: WrongQuesHomeViewModel, centerBody: NewQuestionBasketCenterBody, newQuestionBean: WrongQuesBean) {
    viewModel.basketService.remove(centerBody).catch {
        // failures are ignored
    }.collect(RemoveBasketCollector(viewModel, newQuestionBean))
}
