/*
 * Handles the API reply for SearchRecordActivity's search history. The loading dialog is dismissed
 * on every path.
 */
package app.paper.ui

import app.playback.showToast
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.zhy.view.flowlayout.TagFlowLayout
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.SearchRecordActivity

class SearchRecordCallback(private val activity: SearchRecordActivity) : BaseApiCallback() {
    /**
     * Errors close the loading dialog before the message is shown.
     */
    override fun showToast(msg: String) {
        LoadingDialogs.dismissLoading()
        activity.showToast(msg)
    }

    override fun onSuccess(bean: Any) {
        // A true data field hides the history header and its tag flow layout. A false or null data
        // field keeps them and shows the string resource as a toast.
        bean as RetrofitBaseBean<Boolean>
        LoadingDialogs.dismissLoading()
        if (bean.data == true) {
            activity.findViewById<ConstraintLayout>(R.id.clHistory).visibility = View.GONE
            activity.findViewById<TagFlowLayout>(R.id.historyFlowLayout).visibility = View.GONE
        } else {
            activity.showToast(activity.getString(2131820689))
        }
    }
}
