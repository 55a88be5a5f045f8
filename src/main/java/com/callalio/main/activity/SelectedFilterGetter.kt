package com.callalio.main.activity

import com.callalio.common.bean.kt.FilterItemBean
import kotlin.jvm.internal.Lambda

/**
 * Supplies TextChoiceAdapter with each item's selected state.
 */
internal object SelectedFilterGetter :
    Lambda<Boolean>(1),
    Function1<FilterItemBean, Boolean>
{
    override operator fun invoke(item: FilterItemBean): Boolean = item.selected
}
