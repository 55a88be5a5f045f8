/*
 * Three-argument callback that hands payChannel and intValue to
 * DownloadSettingsActivity.handlePayChannel together with the stored response's payMode; the extra
 * string is never read.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity

class PayModeHandlerFour constructor(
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
