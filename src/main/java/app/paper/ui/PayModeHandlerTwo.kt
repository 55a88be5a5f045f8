/*
 * Invoking this three-argument function forwards payChannel and intValue to
 * DownloadSettingsActivity.handlePayChannel, alongside the activity and the captured response's
 * payMode; extra is ignored.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity

class PayModeHandlerTwo(
    val activity: DownloadSettingsActivity,
    val response: CheckDownloadResponse
) : (String, Int, String) -> Unit {

    override fun invoke(payChannel: String, intValue: Int, extra: String) {
        DownloadSettingsActivity.handlePayChannel(
            activity,
            response.payMode,
            intValue,
            payChannel
        )
    }
}
