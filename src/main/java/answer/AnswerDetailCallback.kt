package answer

/** QuestionDetailCallback under the name its callers import it by. */
typealias AnswerDetailCallback = app.paper.ui.QuestionDetailCallback
