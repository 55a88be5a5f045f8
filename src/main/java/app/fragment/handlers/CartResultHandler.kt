/*
 * Handles the first network response for the question cart. If the response carries data and the
 * fragment is still attached, a clearBasket request for the cart's subject follows, and its result
 * goes to CartQuesCallback. Errors shown through showToast fall back to a generic data-error text.
 */
package app.fragment.handlers

import app.api.BasketApi
import app.network2.BaseApiCallback
import api.ApiClient
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.fragment.QuesCartFragment

@Suppress("UNCHECKED_CAST")
class CartResultHandler(private val fragment: QuesCartFragment) : BaseApiCallback() {
    override fun onSuccess(response: Any?) {
        val apiResponse = response as RetrofitBaseBean<*>
        // The isAdded check stops the follow-up request once the fragment has left its activity. A
        // null data field also stops the chain.
        if (fragment.isAdded && apiResponse.data != null) {
            ApiClient.instance.create(BasketApi::class.java).clearBasket(fragment.cartSubjectId, true)
                .subscribe(CartQuesCallback(fragment))
        }
    }

    override fun showToast(message: String?) {
        // A null message is replaced by the common_data_error string.
        val toastMessage = message ?: fragment.getString(R.string.common_data_error)
        fragment.createPopupOperating(toastMessage)
    }
}
