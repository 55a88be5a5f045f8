package observer

import app.network2.BaseApiCallback

/**
 * A BaseApiCallback whose failures arrive as onFailure(message) instead of showToast.
 */
abstract class BaseObserver : BaseApiCallback() {
    abstract fun onFailure(message: String)

    override fun showToast(message: String?) = onFailure(message ?: "")
}
