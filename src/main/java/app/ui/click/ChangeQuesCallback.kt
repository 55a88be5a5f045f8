/*
 * Applies the reply to a question-detail request inside a ChangeQuesDialog. On success it copies
 * auth, answerImg and parseImg onto the given Question, marks it to show details and refreshes
 * only that adapter row. Empty data shows a no-data message instead. Both callbacks act only while
 * the dialog's activity is a BaseActivity and the dialog is still added.
 */
package app.ui.click

import app.loading.LoadingDialogs
import app.network2.ApiCallback
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.dialog.ChangeQuesDialog

/**
 * position is the question's index in the data list, without any header row.
 */
class ChangeQuesCallback(
    private val dialog: ChangeQuesDialog,
    private val question: Question,
    private val position: Int,
) : ApiCallback() {
    override fun showToast(message: String) {
        val activity = dialog.activity
        // If the dialog has been removed, the loading indicator is left as it is and the message
        // is dropped.
        if (activity is BaseActivity && dialog.isAdded) {
            LoadingDialogs.dismissLoading()
            activity.createDialogType3(message)
        }
    }

    override fun onSuccess(response: Any?) {
        val retrofitBaseBean = response as RetrofitBaseBean<QuesDetailResponse>
        val activity = dialog.activity
        if (activity !is BaseActivity || !dialog.isAdded) {
            return
        }
        if (retrofitBaseBean.data != null) {
            // The Question is changed in place, and the notifyItemChanged call below rebinds its
            // row.
            question.auth = retrofitBaseBean.data.auth
            question.answerImg = retrofitBaseBean.data.answerImg
            question.parseImg = retrofitBaseBean.data.parseImg
            question.isShowDetail = true
            // Shift by one when the list has a header row
            val pos = if (dialog.adapter.hasHeaderLayout()) position + 1 else position
            dialog.adapter.notifyItemChanged(pos)
        } else {
            activity.createDialogType3(activity.getString(R.string.tesk_textbook_no_data))
        }
    }
}
