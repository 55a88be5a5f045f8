/*
 * Handles the reply to an archive request made from ZujuanCenterFragment. An error message closes
 * the loading dialog and shows a popup. A success reply shows a toast and reloads the basket.
 */
package app.fragment.handlers

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment
import toast.ToastUtil2

class ArchiveCallback(
    private val fragment: ZujuanCenterFragment,
    private val mode: Int,
) : BaseApiCallback() {

    override fun showToast(msg: String?) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(msg)
    }

    override fun onSuccess(response: Any) {
        val data = response as RetrofitBaseBean<*>
        // If the fragment is no longer added, the reply is dropped and the loading dialog is not
        // hidden here.
        if (fragment.isAdded) {
            LoadingDialogs.hide()
            // Only a data value equal to Boolean true counts as success; false, null or a value of
            // any other type shows the archive_failed popup.
            if (data.data == true) {
                // Mode 0 shows the archive_success string and any other mode a literal message;
                // both then call loadBasket(null, null).
                if (mode == 0) {
                    ToastUtil2.show(fragment.getString(R.string.archive_success))
                    fragment.loadBasket(null, null)
                } else {
                    ToastUtil2.show("存档更新成功")
                    fragment.loadBasket(null, null)
                }
            } else {
                fragment.createPopupOperating(fragment.getString(R.string.archive_failed))
            }
        }
    }
}
