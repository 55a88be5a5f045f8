/*
 * Gives the choice adapter the display text of a filter item and passes a null name through
 * unchanged.
 */
package com.callalio.main.fragment

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameMapper : (FilterItemBean) -> String? {
    override fun invoke(item: FilterItemBean): String? {
        return item.name
    }
}
