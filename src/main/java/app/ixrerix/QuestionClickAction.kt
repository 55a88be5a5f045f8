/*
 * Binds one question to a click callback, as a no-argument function.
 */
package app.ixrerix

import com.callalio.common.bean.Question

internal class QuestionClickAction(
    private val onClick: (Question) -> Unit,
    private val question: Question
) : () -> Unit {
    override fun invoke() {
        onClick(question)
    }
}
