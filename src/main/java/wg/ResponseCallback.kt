package wg

import app.network2.BaseApiCallback
import toast.ToastUtil2

/** A reply of the app's server: onSuccess on code "0", onError with the message on any failure. */
abstract class ResponseCallback : BaseApiCallback() {
    override fun onFailure(message: String?, body: Any?, code: Int?) = onError(message)

    override fun showToast(message: String?) {
        ToastUtil2.show(message)
    }

    abstract fun onError(msg: String?)
}
