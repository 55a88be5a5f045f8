/*
 * Fills in the answer details of one question after a detail request, then redraws only that
 * question's row in questionAdapter. An error closes the loading dialog and shows a popup.
 */
package app.fragment.handlers

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.QuesDetailResponse
import com.callalio.common.bean.Question
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.main.R
import com.callalio.main.fragment.ZujuanCenterFragment

class QuesDetailCallback(
    private val fragment: ZujuanCenterFragment,
    private val question: Question,
    private val position: Int,
) : BaseApiCallback() {

    override fun showToast(msg: String?) {
        LoadingDialogs.hide()
        fragment.createPopupOperating(msg)
    }

    override fun onSuccess(response: Any) {
        val data = response as RetrofitBaseBean<*>
        if (fragment.isAdded) {
            // A null data field shows the common_data_error popup instead; a data value of another
            // type makes the cast throw.
            val quesDetailBean = data.data as QuesDetailResponse?
            if (quesDetailBean != null) {
                // auth, answerImg and parseImg are copied onto the question object held by this
                // callback, and showDetail is turned on.
                question.auth = quesDetailBean.auth
                question.answerImg = quesDetailBean.answerImg
                question.parseImg = quesDetailBean.parseImg
                question.showDetail = true
                // position counts questions only, so a header row shifts the adapter index by one;
                // for example, question 4 becomes item 5.
                var pos = position
                if (fragment.questionAdapter.hasHeader()) {
                    pos += 1
                }
                fragment.questionAdapter.notifyItemChanged(pos, "show_detail")
            } else
                fragment.createPopupOperating(fragment.getString(R.string.common_data_error))
        }
    }
}
