/*
 * Predicate that tells whether a status entry has the same value as the activity's selectedStatus.
 * With nothing selected, it matches only entries whose value is null.
 */
package app.homework.listeners

import com.callalio.homework.activity.OnlineTestActivity
import com.callalio.homework.bean.OnlineTestStatusBean

class OnlineTestStatusEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (OnlineTestStatusBean) -> Boolean {
    override fun invoke(item: OnlineTestStatusBean): Boolean {
        val bean = item
        return onlineTestActivity.selectedStatus?.value == bean.value
    }
}
