/*
 * Tells the choice adapter whether a filter item appears selected by reading its selected flag.
 */
package com.callalio.main.fragment

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemSelectedMapper : (FilterItemBean) -> Boolean {
    override fun invoke(item: FilterItemBean): Boolean {
        return item.selected
    }
}
