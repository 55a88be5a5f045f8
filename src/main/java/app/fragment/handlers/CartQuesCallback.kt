/*
 * Handles the reply to a cart request from QuesCartFragment. A reply with non-null data leads
 * either to the zujuan center or to the basket, and an error shows a popup.
 */
package app.fragment.handlers

import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.R
import com.callalio.main.fragment.QuesCartFragment

class CartQuesCallback(
    private val fragment: QuesCartFragment,
) : BaseApiCallback() {

    override fun onSuccess(response: Any) {
        val baseBean = response as RetrofitBaseBean<*>
        if(fragment.isAdded&&baseBean.data!=null){
            // A null or empty questionIdsStr opens the center in "normal_zujuan" mode; otherwise
            // addToBasket(null) runs.
            if (fragment.questionIdsStr.isNullOrEmpty()) {
                fragment.openZuJuanCenter("normal_zujuan")
            }else{
                fragment.addToBasket(null)
            }
        }
    }

    override fun showToast(msg: String?) {
        // A null message falls back to the common_data_error string.
        fragment.createPopupOperating(msg ?: fragment.getString(R.string.common_data_error))
    }

}
