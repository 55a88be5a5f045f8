/*
 * Handles a status choice in OnlineTestActivity. It stores the chosen item as the activity's
 * selectedStatus, updates the status label, resets pageIndex to 1, calls loadTestList and
 * dismisses the statusSelector.
 */
package app.homework.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestActivity
import com.callalio.homework.bean.OnlineTestStatusBean

class OnlineTestStatusHandler(
    private val activity: OnlineTestActivity
) : (OnlineTestStatusBean) -> Unit {
    override fun invoke(item: OnlineTestStatusBean) {
        activity.selectedStatus = item
        activity.findViewById<AppCompatTextView>(R.id.tv_status_condition).text =
            if (activity.selectedStatus?.value == null) "状态" else activity.selectedStatus?.name
        activity.pageIndex = 1
        activity.loadTestList()
        activity.statusSelector?.dismiss()
    }
}
