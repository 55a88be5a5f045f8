package app.playback

/** SessionKt.clearUserInfo as a top-level function, the form the photo composition result imports. */
fun clearUserInfo() = SessionKt.clearUserInfo()

/** SessionKt.saveUserInfo as a top-level function, the form the base activity's sign-in imports. */
fun saveUserInfo(loginResponse: com.callalio.common.bean.LoginResponse) = SessionKt.saveUserInfo(loginResponse)
/** SessionKt.saveUserInfo on the response, the form the password login calls it in. */
@JvmName("saveUserInfoOf")
fun com.callalio.common.bean.LoginResponse.saveUserInfo() = SessionKt.saveUserInfo(this)
