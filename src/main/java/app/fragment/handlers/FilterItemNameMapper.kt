/*
 * Turns a FilterItemBean into its name string.
 */
package app.fragment.handlers

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameMapper : Function1<FilterItemBean, String> {
    override fun invoke(item: FilterItemBean): String = item.name
}
