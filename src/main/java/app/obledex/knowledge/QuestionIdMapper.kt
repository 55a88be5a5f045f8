package app.obledex.knowledge

import com.callalio.common.bean.Question

/**
 * Maps a question to its id rendered as a string.
 */
internal object QuestionIdMapper : (Question) -> String {
    override fun invoke(question: Question): String = question.id.toString()
}
