package app.login.model

/**
 * Plain class, so two selections of one question are not equal.
 */
class QuestionSelection(val quesId: String, val checked: Boolean) {
}
