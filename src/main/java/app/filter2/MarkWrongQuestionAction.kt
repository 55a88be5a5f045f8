/*
 * Zero-argument callback that asks the view model to toggle detail for this response's question.
 */
package app.filter2

import com.callalio.common.bean.kt.WrongQuesResponseBean

internal class MarkWrongQuestionAction(
    private val viewModel: WrongQuesViewModel,
    private val response: WrongQuesResponseBean
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleDetail(response.question)
    }
}
