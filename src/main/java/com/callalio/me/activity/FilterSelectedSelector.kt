/*
 * Tells TextChoiceAdapter whether a filter item is selected, via its selected flag.
 */
package com.callalio.me.activity

import com.callalio.common.bean.kt.FilterItemBean

object FilterSelectedSelector : (FilterItemBean) -> Boolean {
    override fun invoke(bean: FilterItemBean) = bean.selected
}
