package dialog

import app.loading.LoadingDialogs

/** Closes the app's shared loading dialog (BaseActivity.showLoading's). */
object LoadingDialogUtil {
    @JvmStatic
    fun dismiss() = LoadingDialogs.dismiss()
}
