/*
 * Hands the chosen Question to the view model's loadQuesDetail and does nothing else.
 */
package app.obledex.knowledge

import com.callalio.common.bean.Question

class SelectQuestionAction(
    private val viewModel: ObleDexTrainingViewModel,
) : (Question) -> Unit {
    override fun invoke(ques: Question) {
        viewModel.loadQuesDetail(ques)
    }
}
