package app.homework.listeners

import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class StageSubjectNameEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (Any) -> Any {
    override fun invoke(item: Any): Any {
        val bean = item as StageSubjectConditionBean
        // Matches by name, not id. With no stage selected, only a bean with a null name matches.
        return (bean.name == onlineTestActivity.selectedStage?.name)
    }
}
