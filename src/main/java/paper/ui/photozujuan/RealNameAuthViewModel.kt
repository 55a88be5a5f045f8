package paper.ui.photozujuan

import app.playback.showToast
import com.callalio.common.base.BaseActivity

/** The real-name screen's view model, under the name its continuations and watchers give it. */
typealias RealNameAuthViewModel = IdCardVerifyViewModel

// The form's fields under the names the watchers and the submission read: the name field's watcher writes "phone".
val RealNameAuthStatus.phone get() = name
val RealNameAuthStatus.idCard get() = idNumber
val RealNameAuthStatus.code get() = verifyNum
val RealNameAuthStatus.agreed get() = agreementChecked

fun BaseActivity.showHint(message: String) = showToast(message)

fun BaseActivity.showNotice(message: String) = showToast(message)
