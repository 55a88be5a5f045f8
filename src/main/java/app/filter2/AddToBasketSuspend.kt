/*
 * Sends the basket body and passes each response to AddToBasketCollector; upstream errors are
 * caught with no action, so nothing changes.
 */
package app.filter2

import com.callalio.common.bean.NewQuestionBasketCenterBody
import com.callalio.common.bean.kt.WrongQuesBean
import kotlinx.coroutines.flow.catch

suspend fun addToBasket(
    viewModel: WrongQuesViewModel,
    body: NewQuestionBasketCenterBody,
    bean: WrongQuesBean
) {
    viewModel.basketService.addBasket(body)
        .catch { }
        .collect(AddToBasketCollector(viewModel, bean))
}
