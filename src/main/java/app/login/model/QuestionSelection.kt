package app.login.model

/**
 * Plain class, so two selections of one question are not equal.
 */
class QuestionSelection(val quesId: String, val checked: Boolean) {
    /** quesId and checked, as the elite album reads a question's collect state. */
    val questionId get() = quesId
    val isCollect get() = checked
    val isChecked get() = checked
    val collected get() = checked
    val check get() = checked
}
