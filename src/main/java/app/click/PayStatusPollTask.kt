/*
 * TimerTask that, on each run, has the activity's view model check the status of the stored order
 * number.
 */
package app.click

import com.callalio.common.activity.PayActivity
import java.util.TimerTask

class PayStatusPollTask(private val activity: PayActivity) : TimerTask() {
    override fun run() {
        activity.viewModel.checkStatus(activity.orderNo)
    }
}
