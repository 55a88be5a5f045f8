/*
 * Callback for a pay-channel choice: passes the channel and the integer to handlePayChannel,
 * adding the captured response's pay mode; extra is ignored.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity

class PayModeHandlerFive constructor(
    val activity: DownloadSettingsActivity,
    val response: CheckDownloadResponse
) : (String, Int, String) -> Unit {

    override fun invoke(payChannel: String, intValue: Int, extra: String) {
        DownloadSettingsActivity.handlePayChannel(activity, response.payMode, intValue, payChannel)
    }
}
