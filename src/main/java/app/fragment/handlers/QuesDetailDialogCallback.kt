/*
 * Opens a QuesDetailDialog from a question detail reply and keeps it in the fragment's
 * pickerHelper. Error messages are ignored.
 */
package app.fragment.handlers

import app.network2.BaseApiCallback
import app.ui.click2.QuesDetailDialog
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.fragment.ZujuanCenterFragment

class QuesDetailDialogCallback(private val fragment: ZujuanCenterFragment) : BaseApiCallback() {

    override fun showToast(msg: String?) {
        // 错误时不做处理
    }

    override fun onSuccess(response: Any) {
        val data = response as RetrofitBaseBean<*>
        if (fragment.activity != null && fragment.isAdded) {
            val quesDetailBean = data.data as QuesDetailResponse?
            if (quesDetailBean != null) {
                // A new dialog is built only when none is stored or the stored one is not showing,
                // so a reply that arrives while a dialog is open is dropped.
                if (fragment.pickerHelper == null || !fragment.pickerHelper!!.isShow ) {
                    fragment.pickerHelper =
                        QuesDetailDialog(quesDetailBean, fragment.userId)
                    fragment.pickerHelper?.show()
                }
            }
        }
    }
}
