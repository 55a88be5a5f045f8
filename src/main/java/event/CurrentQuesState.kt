package event

/** The current question's toggle event under the name EliteDetailActivity imports it by. */
typealias CurrentQuesState = app.login.model.ToggleState
