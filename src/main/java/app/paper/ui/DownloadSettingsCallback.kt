/*
 * Receives the API reply to a download request made from DownloadSettingsActivity. An error
 * message closes the loading dialog and is shown on the activity. On success, the returned data
 * string goes to handleDownloadData, or a success message is shown when there is none. The
 * activity's current download choices, plus the body's parse type, knowledge and diff flags, are
 * then copied into settingsMap and saved as JSON under DOWNLOAD_SETTING. Saving happens in
 * onSuccess, not in showToast.
 */
package app.paper.ui

import android.widget.CheckBox
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util8.PrefsHelper
import com.google.gson.Gson
import com.callalio.common.bean.DownloadBody
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.DownloadSettingsActivity

class DownloadSettingsCallback(
    val activity: DownloadSettingsActivity,
    val body: DownloadBody
) : BaseApiCallback() {

    /** The reply to the download that the activity last asked for (its downloadBody). */
    constructor(activity: DownloadSettingsActivity) : this(activity, activity.downloadBody!!)

    override fun showToast(message: String) {
        activity.run {
            LoadingDialogs.dismiss()
            showMessage(message)
        }
    }

    override fun onSuccess(result: Any?) {
        val response = result as RetrofitBaseBean<*>
        // Null data skips handleDownloadData and shows only the generic success message.
        val getDataStr = response.data as String?
        if (getDataStr != null) {
            DownloadSettingsActivity.handleDownloadData(activity, getDataStr)
        } else {
            activity.run {
                showMessage(getString(R.string.nsj_downloadActivity_success))
            }
        }
        activity.run {
            settingsMap["DOWNLOAD_SETTING_PAPER_TYPE"] = paperType
            // Missing body fields become "" or false, so these keys never hold null.
            settingsMap["DOWNLOAD_SETTING_PARSE_CONTENT"] = body.parseType ?: ""
            settingsMap["DOWNLOAD_SETTING_PAPER_SOURCE"] = paperSource
            settingsMap["DOWNLOAD_SETTING_LISTEN_AUDIO"] = listenAudio
            settingsMap["DOWNLOAD_SETTING_SAVE_INDIVIDUAL_DOWNLOAD"] = saveIndividualDownload
            // Read live from the checkbox when the reply arrives, unlike the neighbouring fields.
            settingsMap["DOWNLOAD_SETTING_SAVE_INDIVIDUAL"] = (findCachedViewById(R.id.checkbox_id) as CheckBox).isChecked()
            settingsMap["DOWNLOAD_SETTING_CLEAN_BASKET"] = cleanBasket
            settingsMap["DOWNLOAD_SETTING_ZUJUAN_USE"] = zujuanUse
            settingsMap["DOWNLOAD_SETTING_SUBJECTIVE_AREA"] = subjectiveArea
            settingsMap["DOWNLOAD_SETTING_PAPER_SIZE"] = paperSize
            settingsMap["DOWNLOAD_SETTING_PAPER_POSTFIX"] = paperPostfix
            settingsMap["DOWNLOAD_SETTING_FORMULA_MATHTYPE"] = formulaMathType
            settingsMap["DOWNLOAD_SETTING_KNOWLEDGE_POINT"] = body.knowledge ?: false
            settingsMap["DOWNLOAD_SETTING_DIFF"] = body.diff ?: false
        }
        // Replaces the whole stored entry each time, and a new Gson is built for each call.
        PrefsHelper.putString(
            "DOWNLOAD_SETTING",
            Gson().toJson(activity.settingsMap)
        )
    }
}
