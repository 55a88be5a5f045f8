/*
 * Decides after a download check whether the user may download for free: a positive remaining free
 * count hides the extra-download tip, a count of zero or less opens the pay dialog, and a failed
 * request opens the pay dialog as well.
 */
package app.paper.ui

import android.widget.LinearLayout
import android.view.View
import app.network2.BaseApiCallback
import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.DownloadSettingsActivity

class DownloadSettingsCheckCallback(
    private val activity: DownloadSettingsActivity
) : BaseApiCallback() {

    override fun onSuccess(data: Any?) {
        val response = (data as RetrofitBaseBean<*>).data as CheckDownloadResponse?
        if (response != null) {
            // Nothing is changed while the free download count is unknown
            if (!response.surplusFreeDownloads.isNullOrEmpty()) {
                // For example "2" hides the tip, while "0" opens the pay dialog.
                if (response.surplusFreeDownloads.toInt() > 0) {
                    activity.findViewById<LinearLayout>(R.id.llOtherDownloadTip).visibility = View.GONE
                } else {
                    DownloadSettingsActivity.showPayDialog(activity)
                }
            }
        }
    }

    override fun showToast(message: String) {
        DownloadSettingsActivity.showPayDialog(activity)
    }
}
