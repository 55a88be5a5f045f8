package event

/** A question's collect-state event under the name KpointSelectQuesActivity imports it by. */
typealias QuestionCollectEvent = app.login.model.QuestionSelection
