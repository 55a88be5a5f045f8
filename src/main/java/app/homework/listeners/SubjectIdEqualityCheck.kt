/*
 * Predicate that matches a subject entry whose id equals the id of the activity's selectedSubject.
 * With nothing selected, it matches only entries whose id is null.
 */
package app.homework.listeners

import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class SubjectIdEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (SubjectConditionBean) -> Boolean {
    override fun invoke(item: SubjectConditionBean): Boolean {
        val bean = item
        return (bean.id == onlineTestActivity.selectedSubject?.id)
    }

}
