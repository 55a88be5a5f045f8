package app.login.model

/** Stateless EventBus event: a download check that went through. */
class EmptyMarkerB
