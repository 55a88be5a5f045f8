/*
 * When invoked, calls DownloadSettingsActivity.handlePayChannel with the held activity, the
 * response's payMode, intValue and payChannel, in that order; extra goes unused.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity

class PayModeHandlerThree constructor(
    val activity: DownloadSettingsActivity,
    val response: CheckDownloadResponse
) : (String, Int, String) -> Unit {

    override fun invoke(payChannel: String, intValue: Int, extra: String) {
        DownloadSettingsActivity.handlePayChannel(activity, response.payMode, intValue, payChannel)
    }
}
