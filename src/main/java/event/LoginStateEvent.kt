package event

/** The sign-in state event (true: signed in) under the name the application's token timer posts it by. */
typealias LoginStateEvent = app.login.model.FlagState
