package event

/** The current question's basket state (enabled: in the basket) under the name the knowledge-point list takes it by. */
typealias QuestionToggleEvent = app.login.model.ToggleState
