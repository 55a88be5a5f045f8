package app.login.model

/**
 * Event with no state: posted when a reply asks the user to log in again.
 */
class EmptyMarkerJ
