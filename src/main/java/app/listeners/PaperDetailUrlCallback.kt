/*
 * A non-blank address is stored in fileDownloadUrl before downloadFile runs; a null or blank one
 * closes the shared loading dialog and shows R.string.empty_zh instead.
 */
package app.listeners

import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.fragment.PaperDetailFragment

/** The paper's download address asked for again after a 404: the new address is downloaded. */
class PaperDetailUrlCallback(private val fragment: PaperDetailFragment) : BaseApiCallback() {
    /**
     * An error also closes the loading dialog, so it does not stay up behind the message.
     */
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        fragment.showToast(message)
    }

    override fun onSuccess(result: Any?) {
        val url = (result as RetrofitBaseBean<*>).data as String?
        if (!url.isNullOrBlank()) {
            fragment.fileDownloadUrl = url
            fragment.downloadFile()
        } else {
            LoadingDialogs.dismiss()
            fragment.showToast(fragment.getString(R.string.empty_zh))
        }
    }
}
