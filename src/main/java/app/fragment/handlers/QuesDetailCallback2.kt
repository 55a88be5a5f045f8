/*
 * Handles the question detail API result for QuesCartFragment. On error it closes the loading
 * dialog and shows the message in a popup. On success it opens a QuesDetailDialog with the detail
 * data and the user's permission id, and keeps the dialog in fragment.helper.
 */
package app.fragment.handlers

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.ui.click2.QuesDetailDialog
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.fragment.QuesCartFragment

/**
 * 题目详情回调
 */
class QuesDetailCallback2(private val fragment: QuesCartFragment) : BaseApiCallback() {
    override fun showToast(errorMsg: String) {
        LoadingDialogs.dismiss()
        fragment.createPopupOperating(errorMsg)
    }

    override fun onSuccess(body: Any?) {
        val responseBody = body as RetrofitBaseBean<*>
        // Results that arrive after the fragment is detached or has no host activity are dropped.
        if (fragment.hostActivity == null || !fragment.isAdded) return
        // A null data field leads to no dialog.
        val response = responseBody.data as QuesDetailResponse?

        response?.let { data ->
            val helper = fragment.helper

            //弹窗为空或者未展示——展示弹窗
            if (helper == null || !helper.isShow) {
                val dialog = QuesDetailDialog(
                    data,
                    fragment.userPermissionId
                )
                fragment.helper = dialog
                dialog.show()
            }
        }
    }
}
