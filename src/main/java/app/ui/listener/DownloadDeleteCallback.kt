/*
 * Handles the server reply to deleting one download record on MyDownloadActivity. On a true result
 * it deletes the matching local file, removes the selected row from the activity's records and
 * refreshes the adapter. Any other result shows a failure toast. The list is refreshed in both
 * cases through finishRefresh.
 */
package app.ui.listener

import android.os.Environment
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.showToast
import app.util.ToastUtil2
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.DownloadRecordResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import com.callalio.me.activity.MyDownloadActivity
import java.io.File

class DownloadDeleteCallback(
    private val activity: MyDownloadActivity,
    private val downloadRecord: DownloadRecordResponse.ListBean
) : BaseApiCallback() {

    /**
     * Error messages also close the loading dialog so it does not stay on screen.
     */
    override fun showToast(t: String) {
        LoadingDialogs.dismiss()
        activity.showToast(t)
    }

    override fun onSuccess(response: Any) {
        response as RetrofitBaseBean<*>
        MyDownloadActivity.finishRefresh(activity)
        // Only a data value equal to true counts as success; null or false goes to the failure
        // branch.
        if (response.data == true) {
            downloadRecord.getUrl()?.let {
                // The file name is the last path segment with the query removed, e.g.
                // "a/b/x.pdf?t=1" gives "x.pdf", looked up in the Zujuan folder of the app's
                // downloads directory.
                val path = it.split("?")[0]
                path.substring(path.lastIndexOf("/") + 1)
                    .also { url ->
                        val file = File(
                            BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath +
                            File.separator + "Zujuan" + File.separator,
                            url
                        )
                        if (file.exists()) file.delete()
                    }
            }
            // Removal goes by index, so selectedIndex must still point at this callback's record
            // here.
            activity.records.removeAt(activity.selectedIndex)
            ToastUtil2.show(activity.getString(R.string.msg_delete_download_record_success))
            // When the last record is gone, the empty view is set before the adapter refresh.
            if (activity.records.isEmpty()) {
                activity.adapter.setEmptyView(MyDownloadActivity.getEmptyView(activity))
            }
            activity.adapter.notifyDataSetChanged()
        } else {
            activity.showToast(activity.getString(R.string.msg_delete_record_failed))
        }
    }
}
