/*
 * Predicate that matches a stage entry by name against the activity's selectedStage. With no stage
 * selected, it matches only entries whose name is null.
 */
package app.homework.listeners

import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class StageSubjectNameEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (StageSubjectConditionBean) -> Boolean {
    override fun invoke(item: StageSubjectConditionBean): Boolean {
        val bean = item
        return (bean.name == onlineTestActivity.selectedStage?.name)
    }
}
