package ce

/** The sign-in state's event (posted on sign-in and sign-out) under the name the profile tab listens for. */
typealias LoginEvent = app.login.model.FlagState

/** The sticky login-state marker under the name the profile tab listens for. */
typealias UserEvent = app.login.model.EmptyMarkerM
