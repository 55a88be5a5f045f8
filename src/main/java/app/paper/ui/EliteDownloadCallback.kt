/*
 * Turns the server's download link into a file under the app's Downloads folder and starts an Aria
 * download for it. It stores the path and key on the activity, and the progress listener later
 * opens the file from that path.
 */
package app.paper.ui

import android.os.Environment
import app.answersheet.AppUtils
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.arialyy.aria.core.Aria
import com.callalio.common.base.BaseApplication
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity
import java.io.File

class EliteDownloadCallback(
    private val activity: EliteDetailActivity
) : BaseApiCallback() {

    override fun showToast(message: String) {
        LoadingDialogs.hide()
        activity.showToast(message)
    }

    override fun onSuccess(data: Any?) {
        val response = data as RetrofitBaseBean<*>
        if (response.data as String? != null) {
            val downloadUrl = response.data!!
            // The query and the folders are cut off to get the file name: "a/b/paper.pdf?t=1"
            // becomes "a/b/paper.pdf", then "paper.pdf".
            val noQueryUrl = downloadUrl.split("?")[0]
            val fileName = noQueryUrl.substring(
                noQueryUrl.lastIndexOf("/".toCharArray()[0]) + 1
            )
            // Builds the Downloads directory plus a Zujuan subfolder, ending in a separator so the
            // file name can follow.
            val path = StringBuilder().run {
                append(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath)
                append(File.separator)
                append("Zujuan")
                append(File.separator)
                toString()
            }
            val dir = File(path)
            // Only a missing folder that cannot be created stops here; an existing folder is
            // reused.
            if (!dir.exists() && !dir.mkdirs()) {
                LoadingDialogs.hide()
                activity.showErrorToast(activity.getString(2131820688))
                return
            }
            val downloadPath = File(path, fileName).absolutePath
            activity.downloadPath = downloadPath
            // The encoded URL, not the raw one, is used as the Aria task key.
            activity.downloadKey = AppUtils.encodeUrl(downloadUrl)
            Aria.download(activity)
                .load(activity.downloadKey)
                .setFilePath(activity.downloadPath)
                .ignoreFilePathOccupy()
                .resetState()
                .create()
        } else {
            activity.showToast(activity.getString(R.string.common_toast_data_error))
        }
    }
}
