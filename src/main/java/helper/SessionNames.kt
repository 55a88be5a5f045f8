package helper

/** SessionKt.clearUserInfo as a top-level function, the form the application imports it by. */
fun clearUserInfo() = app.playback.SessionKt.clearUserInfo()
