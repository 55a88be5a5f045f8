/*
 * One-argument callback that loads the given question's details through the view model.
 */
package ui.paperinfo

import com.callalio.common.bean.Question

internal class QuestionAction(
    private val viewModel: PaperInfoMainViewModel,
) : Function1<Question, Unit> {
    override fun invoke(question: Question) {
        viewModel.loadQuesDetail(question)
    }
}
