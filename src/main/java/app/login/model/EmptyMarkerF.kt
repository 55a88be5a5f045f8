package app.login.model

/** Event: the area or recommendation setting changed; the home tab reloads. Carries no state. */
class EmptyMarkerF
