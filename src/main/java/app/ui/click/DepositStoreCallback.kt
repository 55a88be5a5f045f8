/*
 * Fills the deposit sheet's price rows from a store-list response once the network call succeeds.
 * The dialog's type is the amount to top up. It is written to the pay-amount field first. When the
 * store list is empty, the amount itself is shown as the price. Otherwise it is matched against
 * the list to show that entry's price, plus a struck-through original price when the two differ.
 */
package app.ui.click

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StoreResponse
import com.callalio.common.dialog.DepositRechargeDialog

class DepositStoreCallback(
    private val view: View,
    private val dialog: DepositRechargeDialog,
) : BaseApiCallback() {
    /**
     * Messages passed to showToast are ignored, so the sheet keeps whatever text it already had.
     */
    override fun showToast(s: String) {}
    override fun onSuccess(t: Any?) {
        val response = (t as RetrofitBaseBean<StoreResponse>).data
        if (response == null) return
        // the amount to top up, which the sheet's pay button waits for
        view.findViewById<TextView>(R.id.use_panpan_macro).text = dialog.type.toString()
        // An empty list means there are no offers, so the type doubles as the price: type 100
        // shows "100储值" with price "100" and no original price.
        if (response.store.isEmpty()) {
            view.findViewById<TextView>(R.id.tv_price).text = "${dialog.type}储值"
            view.findViewById<TextView>(R.id.tv_price_discount).text =
                dialog.type.toString()
            view.findViewById<TextView>(R.id.tv_original_price).visibility = View.GONE
        } else {
            // Only the first entry whose amount equals the type is used. With no match, the price
            // rows stay unchanged, although the pay-amount field above was already set.
            val thisData = response.store.find { it.amount == dialog.type }
            if (thisData == null) return
            view.findViewById<TextView>(R.id.tv_price).text = "${thisData.amount}储值"
            view.findViewById<TextView>(R.id.tv_price_discount).text = thisData.price
            if (thisData.price == thisData.originalPrice) {
                view.findViewById<TextView>(R.id.tv_original_price).visibility = View.GONE
            } else {
                view.findViewById<TextView>(R.id.tv_original_price).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_original_price).text =
                    "￥${thisData.originalPrice}"
                // The strike-through flag is OR-ed into the existing paint flags so the others are
                // kept.
                view.findViewById<TextView>(R.id.tv_original_price).paint.flags =
                    view.findViewById<TextView>(R.id.tv_original_price).paint.flags or
                        Paint.STRIKE_THRU_TEXT_FLAG //删除线
            }
        }
    }
}
