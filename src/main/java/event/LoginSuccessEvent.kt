package event

/** Posted after a successful sign-in so open screens reload their data. */
class LoginSuccessEvent
