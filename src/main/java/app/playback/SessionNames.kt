package app.playback

/** SessionKt.clearUserInfo as a top-level function, the form the photo composition result imports. */
fun clearUserInfo() = SessionKt.clearUserInfo()
