package app.homework.listeners

import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.homework.activity.OnlineTestActivity

class SubjectIdEqualityCheck(val onlineTestActivity: OnlineTestActivity) :
    (Any) -> Any {
    override fun invoke(item: Any): Any {
        val bean = item as SubjectConditionBean
        // With no subject selected, only a bean with a null id matches.
        return (bean.id == onlineTestActivity.selectedSubject?.id)
    }

}
