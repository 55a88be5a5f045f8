/*
 * Binds one question to a two-argument callback and passes it along with each position received.
 */
package app.question.ui

import com.callalio.common.bean.Question

class QuestionPositionAction(
    private val callback: (Int, Question) -> Unit,
    private val question: Question
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        callback(position, question)
    }
}
