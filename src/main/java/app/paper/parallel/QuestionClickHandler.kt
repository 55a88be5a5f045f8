/*
 * Question callback that passes each clicked question to viewModel.onQuestionClick.
 */
package app.paper.parallel

import com.callalio.common.bean.Question

internal class QuestionClickHandler(
    private val viewModel: ParallelPaperViewModel,
) : (Question) -> Unit {
    override fun invoke(question: Question) = viewModel.onQuestionClick(question)
}
