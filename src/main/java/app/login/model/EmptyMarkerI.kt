package app.login.model

/** Event: a download dialog was dismissed; the score center reloads. Carries no state. */
class EmptyMarkerI
