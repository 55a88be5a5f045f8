package app.event

import app.util8.PrefsHelper

/** Posted after a successful sign-in so open screens reload their data. */
class LoginSuccessEvent {
    /** Whether the session stands signed in as the event is read (the stored LOGGED_IN flag). */
    val isLoggedIn: Boolean
        get() = PrefsHelper.getBoolean("LOGGED_IN", false)
}
