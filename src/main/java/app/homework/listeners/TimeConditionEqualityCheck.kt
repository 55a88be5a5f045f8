/*
 * Predicate that tells whether a time condition has the same value as the activity's selectedTime.
 * Without a selection, it matches only an entry whose value is null.
 */
package app.homework.listeners

import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class TimeConditionEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (TimeConditionBean) -> Boolean {
    override fun invoke(item: TimeConditionBean): Boolean {
        val bean = item
        return onlineTestActivity.selectedTime?.value == bean.value
    }
}
