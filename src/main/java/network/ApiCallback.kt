package network

import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean

/** A request callback that hands the reply on as its type, and every failure message to [onFailure]. */
abstract class ApiCallback<T : RetrofitBaseBean<*>> : BaseApiCallback() {
    abstract fun onFailure(msg: String)

    abstract fun onSuccess(response: T)

    override fun showToast(message: String?) = onFailure(message.orEmpty())

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(body: Any?) = onSuccess(body as T)
}
