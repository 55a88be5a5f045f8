/*
 * Stateless singleton function that returns a TimeConditionBean's name.
 */
package app.homework.listeners

import com.callalio.common.bean.kt.TimeConditionBean

object TimeConditionNameMapper : (TimeConditionBean) -> String {
    override fun invoke(item: TimeConditionBean): String = item.name
}
