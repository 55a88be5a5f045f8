/*
 * Zero-argument callback that has the view model update the basket for this response's question,
 * using the context captured at construction.
 */
package app.filter2

import android.content.Context
import com.callalio.common.bean.kt.WrongQuesResponseBean

internal class ShowWrongQuestionAction(
    private val viewModel: WrongQuesViewModel,
    private val context: Context,
    private val response: WrongQuesResponseBean
) : () -> Unit {
    override fun invoke() {
        viewModel.updateBasket(context, response.question)
    }
}
