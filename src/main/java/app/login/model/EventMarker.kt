package app.login.model

/** Stateless event; BaseActivity subclasses react to it in onEvent(EventMarker). */
class EventMarker
