/*
 * Starts payment with the pay mode from the download check. It uses the final price when one is
 * given and the response's payMoney otherwise.
 */
package app.paper.ui

import com.callalio.common.bean.CheckDownloadResponse
import com.callalio.paper.activity.DownloadSettingsActivity
import kotlin.jvm.internal.Ref

class PayConfirmAction(
    private val activity: DownloadSettingsActivity,
    private val checkDownloadResponse: CheckDownloadResponse,
    // Captured flag that may still change after this action is created
    private val selected: Ref.BooleanRef
) : (String, Int, String?) -> Unit {

    override fun invoke(payChannel: String, amount: Int, finalPrice: String?) {
        val plan = checkDownloadResponse.payMode
        // Null and "" both count as missing, so "" falls back to payMoney.
        val price = if (!finalPrice.isNullOrEmpty()) finalPrice else checkDownloadResponse.payMoney
        activity.startPay(plan, amount, price, selected.element)
    }
}
