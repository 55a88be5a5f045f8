/*
 * Stateless mapper that turns a question's id into its string form using toString.
 */
package app.ixrerix

import com.callalio.common.bean.Question

internal object QuestionIdMapper : (Question) -> String {
    override fun invoke(question: Question): String = question.id.toString()
}
