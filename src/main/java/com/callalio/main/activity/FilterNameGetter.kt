/*
 * A function object that maps a FilterItemBean to its name, passed to a choice adapter as its
 * label getter.
 */
package com.callalio.main.activity

import com.callalio.common.bean.kt.FilterItemBean
import kotlin.jvm.internal.Lambda

internal object FilterNameGetter :
    Lambda<String>(1),
    Function1<FilterItemBean, String>
{
    override operator fun invoke(item: FilterItemBean): String = item.name
}
