package elite

import com.callalio.paper.activity.EliteDetailActivity
import java.util.TimerTask

/** One poll of the paid order's status; the reply arrives in the pay view model's booleanLiveData. */
class OrderStatusTask(private val activity: EliteDetailActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread { activity.getPayViewModel().checkStatus(activity.sourceId) }
    }
}
