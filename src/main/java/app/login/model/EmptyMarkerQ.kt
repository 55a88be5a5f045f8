package app.login.model

/** Stateless event: the question basket changed and should be reloaded. */
class EmptyMarkerQ
