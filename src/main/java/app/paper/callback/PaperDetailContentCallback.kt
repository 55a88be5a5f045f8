/*
 * On a successful reply, the paper's url is kept on the activity and the file download restarts
 * into activity.downloadFilePath, with progress reported to a new PaperDetailDownloadListener. A
 * failure message closes the loading dialog and is shown.
 */
package app.paper.callback

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.download.DownloadManager
import com.callalio.paper.activity.PaperDetailActivity
import web.UrlAssembler
import toast.ToastUtil2

/** The paper fetched again after its file gave 404: the file is downloaded again from the paper's current address. */
class PaperDetailContentCallback(private val activity: PaperDetailActivity) : BaseApiCallback() {
    override fun onSuccess(body: Any) {
        // A reply whose data is not a PaperDetailResponse ends here without starting a download.
        val paper = (body as RetrofitBaseBean<*>).data as? PaperDetailResponse ?: return
        activity.downloadUrl = paper.url
        DownloadManager.instance.setProgressListener(PaperDetailDownloadListener(activity))
        DownloadManager.instance.start(UrlAssembler.toDownloadUrl(paper.url), activity.downloadFilePath)
    }

    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        ToastUtil2.show(message)
    }
}
