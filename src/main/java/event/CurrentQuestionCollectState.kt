package event

/** A question's collect-state event under the name EliteDetailActivity imports it by. */
typealias CurrentQuestionCollectState = app.login.model.QuestionSelection
