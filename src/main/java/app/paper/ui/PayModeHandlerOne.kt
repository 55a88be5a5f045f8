/*
 * Forwards a pay-channel selection to DownloadSettingsActivity.handlePayChannel, pairing the
 * channel and integer with the held response's payMode and dropping the extra string.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity

class PayModeHandlerOne constructor(
    val activity: DownloadSettingsActivity,
    val response: CheckDownloadResponse
) : (String, Int, String) -> Unit {

    override fun invoke(payChannel: String, intValue: Int, extra: String) {
        DownloadSettingsActivity.handlePayChannel(activity, response.payMode, intValue, payChannel)
    }
}
