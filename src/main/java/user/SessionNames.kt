package user

/** SessionKt.clearUserInfo as a top-level function, the form the fragments import it by. */
fun clearUserInfo() = app.playback.SessionKt.clearUserInfo()
