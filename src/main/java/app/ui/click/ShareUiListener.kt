/*
 * Listener for share results. It shows the same toast text when sharing completes, fails or is
 * cancelled, and it ignores warnings.
 */
package app.ui.click

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import app.toast.ToastUtils

class ShareUiListener(val message: String) : IUiListener {

    override fun onComplete(response: Any) {
        ToastUtils.showToast(message)
    }

    override fun onError(uiError: UiError) {
        ToastUtils.showToast(message)
    }

    override fun onCancel() {
        ToastUtils.showToast(message)
    }

    override fun onWarning(code: Int) {}
}
