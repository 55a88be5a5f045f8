/*
 * Handles the reply to a paper request made for one download record in MyDownloadActivity. A
 * non-null payload opens the download check screen through the router, carrying the record's id
 * and name, the paper's fresh flag and the audio flag. A null payload shows the record-deleted
 * message through createDialogType3, which also shows any toast message from the base callback.
 */
package com.callalio.me.activity

import app.network2.BaseApiCallback
import com.callalio.common.bean.DownloadRecordResponse
import com.callalio.common.bean.PaperDetailResponse
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.me.R
import router.RouterHelper

class DownloadPaperCallback(private val activity: MyDownloadActivity, private val record: DownloadRecordResponse.ListBean, private val containAudio: Boolean) : BaseApiCallback() {
    override fun showToast(message: String) {
        activity.createDialogType3(message)
    }

    override fun onSuccess(result: Any?) {
        val baseBean = result as RetrofitBaseBean<*>
        // No navigation or dialog happens once the activity is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (baseBean.data != null) {
            RouterHelper.getInstance()
                .build("/paper/DownloadCheckActivity")
                .withString("SOURCE", record.id.toString())
                .withBoolean("IS_FRESH", (baseBean.data as PaperDetailResponse?)?.fresh == true)
                .withString("DOWNLOAD_TYPE", "DOWNLOAD_RECORD")
                .withString("PAPER_TITLE", record.name)
                .withBoolean("CONTAIN_AUDIO", containAudio)
                .navigation()
        } else {
            activity.createDialogType3(activity.getString(R.string.toast_download_record_delete))
        }
    }
}
