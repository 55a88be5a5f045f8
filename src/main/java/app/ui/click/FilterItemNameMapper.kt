/*
 * Function object that maps a FilterItemBean to its name, which may be null, through the shared
 * INSTANCE.
 */
package app.ui.click

import com.callalio.common.bean.kt.FilterItemBean

class FilterItemNameMapper : (FilterItemBean) -> String? {

    override fun invoke(item: FilterItemBean): String? = item.name

    companion object {
        @JvmField
        val INSTANCE = FilterItemNameMapper()
    }
}
