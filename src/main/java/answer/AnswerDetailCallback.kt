package answer

/** QuestionDetailCallback under the name the first commit's files import it by. */
typealias AnswerDetailCallback = app.paper.ui.QuestionDetailCallback
