package app.account

/** The signed-in user's details cleared (sign-out), as the bank's pieces import it. */
fun clearUserInfo() = app.playback.clearUserInfo()
