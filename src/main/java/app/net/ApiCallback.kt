package app.net

import app.network2.BaseApiCallback

/** A request callback that hands every failure message, a toast's included, to [onFailure]. */
abstract class ApiCallback : BaseApiCallback() {
    abstract fun onFailure(error: String)

    override fun showToast(message: String) {
        onFailure(message)
    }
}
