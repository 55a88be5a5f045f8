package app.login.model

/** Stateless EventBus event. */
class EmptyMarkerE
