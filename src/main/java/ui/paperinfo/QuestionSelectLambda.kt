/*
 * Callback that forwards each Question, unchanged and unchecked, to
 * filterModel.addOrRemoveQuestion.
 */
package ui.paperinfo

import com.callalio.common.bean.Question

internal class QuestionSelectLambda(private val filterModel: PaperInfoFilterModel) :
    (Question) -> Unit {
    override fun invoke(question: Question) {
        filterModel.addOrRemoveQuestion(question)
    }
}
