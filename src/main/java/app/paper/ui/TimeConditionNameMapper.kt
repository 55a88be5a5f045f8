package app.paper.ui

import com.callalio.common.bean.kt.TimeConditionBean

/**
 * Stateless mapping from a time condition bean to its display name, which may be null.
 */
object TimeConditionNameMapper : (TimeConditionBean) -> String? {
    override fun invoke(dataBean: TimeConditionBean): String? {
        return dataBean.name
    }

}
