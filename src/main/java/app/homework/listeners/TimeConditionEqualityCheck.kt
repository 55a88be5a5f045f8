package app.homework.listeners

import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class TimeConditionEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (Any) -> Any {
    override fun invoke(item: Any): Any {
        val bean = item as TimeConditionBean
        // With no time selected, this matches only a bean whose value is also null.
        return onlineTestActivity.selectedTime?.value == bean.value
    }
}
