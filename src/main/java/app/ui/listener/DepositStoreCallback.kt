/*
 * Fills the deposit screen from the store response. It replaces the activity's store list and
 * takes count and name from the first store flagged selected. It labels the confirm button with
 * that store's amount and binds a two-column StoreAdapter whose taps go to
 * DepositStoreSelectAction. Null data, or an error message, opens a type-3 dialog instead.
 */
package app.ui.listener

import app.adapter3.StoreAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.StoreResponse
import com.callalio.common.view.WrapGridLayoutManager
import com.callalio.me.R
import com.callalio.me.activity.DepositActivity
import app.ui3.SpacingItemDecoration
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback

class DepositStoreCallback(val activity: DepositActivity) : BaseApiCallback() {

    override fun onSuccess(t: Any?) {
        val storeResponse = (t as RetrofitBaseBean<*>).data as StoreResponse?
        if (storeResponse != null) {
            // The list is cleared even when store is null, which leaves an empty grid.
            activity.stores.clear()
            if (storeResponse.store != null) {
                for (store in storeResponse.store) {
                    if (store.selected) {
                        activity.count = store.amount.toInt()
                        activity.name = store.price
                        break
                    }
                }
                activity.stores.addAll(storeResponse.store)
            }

            val amount = activity.stores.firstOrNull { bean -> bean.selected }?.amount?.toString() ?: ""
            // With amount 50 the button reads "50元  立即充值"; with no selected store only the plain
            // label shows.
            activity.findViewById<TextView>(R.id.makeSureBtn).text = if (amount.isEmpty()) "立即充值" else "${amount}元  立即充值"

            activity.findViewById<RecyclerView>(R.id.rv_store).layoutManager =
                WrapGridLayoutManager(activity, 2)
            activity.findViewById<RecyclerView>(R.id.rv_store)
                .addItemDecoration(SpacingItemDecoration())

            val adapter = StoreAdapter(activity.stores,DepositStoreSelectAction(activity))
            activity.findViewById<RecyclerView>(R.id.rv_store).adapter = adapter
        } else {
            activity.createDialogType3(activity.getString(R.string.common_data_error))
        }
    }

    /**
     * Error messages close the loading dialog and are then shown to the user in a dialog.
     */
    override fun showToast(msg: String?) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(msg)
    }
}
