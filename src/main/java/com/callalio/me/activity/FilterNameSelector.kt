/*
 * Label function giving each filter item's name to TextChoiceAdapter.
 */
package com.callalio.me.activity

import com.callalio.common.bean.kt.FilterItemBean

object FilterNameSelector : (FilterItemBean) -> String {
    override fun invoke(bean: FilterItemBean) = bean.name
}
