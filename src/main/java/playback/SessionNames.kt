package playback

import com.callalio.common.bean.LoginResponse

/** SessionKt.saveUserInfo as a top-level function, the form the code login imports it by. */
fun saveUserInfo(loginResponse: LoginResponse) = app.playback.SessionKt.saveUserInfo(loginResponse)
