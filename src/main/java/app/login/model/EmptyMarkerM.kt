package app.login.model

/** Sticky login-state event: member screens reload on it. Carries no state. */
class EmptyMarkerM
