/*
 * Applies a picked time condition: it stores the condition as selectedTime, updates the time
 * label, restarts paging at 1 and reloads the test list, then dismisses the time selector if one
 * exists.
 */
package app.homework.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.homework.R
import com.callalio.homework.activity.OnlineTestActivity

class TimeConditionSelectAction(val onlineTestActivity: OnlineTestActivity) : (TimeConditionBean) -> Unit {
    override fun invoke(item: TimeConditionBean) {
        onlineTestActivity.selectedTime = item
        // An entry whose value is null sets the label back to the fixed default text instead of
        // showing the entry's name.
        onlineTestActivity.findViewById<AppCompatTextView>(R.id.tv_time_condition).setText(
            if (onlineTestActivity.selectedTime?.value == null) "布置时间" else onlineTestActivity.selectedTime?.name
        )
        onlineTestActivity.pageIndex = 1
        onlineTestActivity.loadTestList()
        if (onlineTestActivity.timeConditionSelector != null) {
            onlineTestActivity.timeConditionSelector?.dismiss()
        }
    }
}
