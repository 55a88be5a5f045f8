package app.ui.click

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import toast.ToastUtil2

/**
 * Complete, error and cancel all show the same message. Warnings show nothing.
 */
class ShareUiListener(val message: String) : IUiListener {

    override fun onComplete(response: Any) {
        ToastUtil2.show(message)
    }

    override fun onError(uiError: UiError) {
        ToastUtil2.show(message)
    }

    override fun onCancel() {
        ToastUtil2.show(message)
    }

    override fun onWarning(code: Int) {}
}
