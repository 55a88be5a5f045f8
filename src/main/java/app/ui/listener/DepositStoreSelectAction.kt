/*
 * Reacts to a tapped store: count and name come from the tapped item, while the button label is
 * rebuilt from the first store in activity.stores whose selected flag is set.
 */
package app.ui.listener

import android.widget.TextView
import com.callalio.common.bean.StoreResponse
import com.callalio.me.R
import com.callalio.me.activity.DepositActivity

class DepositStoreSelectAction(val activity: DepositActivity) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val item = p1 as StoreResponse.StoreBean
        activity.count = item.amount.toInt()
        activity.name = item.price
        val amount = activity.stores.firstOrNull { bean -> bean.selected }?.amount?.toString() ?: ""
        activity.findViewById<TextView>(R.id.makeSureBtn).text =
            if (amount.isEmpty()) "立即充值" else "${amount}元  立即充值"
    }
}
