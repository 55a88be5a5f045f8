package app.util9

/**
 * Event with no state: posted after a password reset logs in, it closes the verify/update screens.
 */
class Placeholder
