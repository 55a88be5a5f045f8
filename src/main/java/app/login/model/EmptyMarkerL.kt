package app.login.model

/** Event: the user-info screen closed; the score center reloads. Carries no state. */
class EmptyMarkerL
