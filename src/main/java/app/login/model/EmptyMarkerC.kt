package app.login.model

/**
 * Event with no state: the answer-detail sheet switches to edit mode on it.
 */
class EmptyMarkerC
