package event

/** app.event.LoginSuccessEvent under the name the sign-in screens import it by. */
typealias LoginSuccessEvent = app.event.LoginSuccessEvent
