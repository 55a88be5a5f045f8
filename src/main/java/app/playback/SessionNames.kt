package app.playback

/** SessionKt.clearUserInfo as a top-level function, the form the photo composition result imports. */
fun clearUserInfo() = SessionKt.clearUserInfo()

/** SessionKt.saveUserInfo on the response, the form the password login calls it in. */
fun com.callalio.common.bean.LoginResponse.saveUserInfo() = SessionKt.saveUserInfo(this)
