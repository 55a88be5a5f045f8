/*
 * Defers a question callback and passes the fixed question each time it is invoked.
 */
package app.calrario

import com.callalio.common.bean.Question

class QuestionCallbackInvoker(
    private val callback: (Question) -> Unit,
    private val question: Question
) : () -> Unit {
    override fun invoke() {
        callback(question)
    }
}
