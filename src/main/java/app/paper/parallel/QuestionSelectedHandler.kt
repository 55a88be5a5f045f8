/*
 * Passes the chosen question to the view model's toggleDetail each time it is invoked.
 */
package app.paper.parallel

import com.callalio.common.bean.Question

class QuestionSelectedHandler(private val viewModel: ParallelPaperViewModel) : (Question) -> Unit {
    override fun invoke(question: Question) {
        viewModel.toggleDetail(question)
    }
}
