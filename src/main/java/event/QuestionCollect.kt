package event

/** A question's collect-state event under the name the question compilation page imports it by. */
typealias QuestionCollect = app.login.model.QuestionSelection
