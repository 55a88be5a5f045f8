/*
 * Function object that returns a FilterItemBean's selected flag, which may be null. Callers share
 * the INSTANCE singleton.
 */
package app.ui.click

import com.callalio.common.bean.kt.FilterItemBean

class FilterItemSelectedMapper : (FilterItemBean) -> Boolean? {

    override fun invoke(item: FilterItemBean): Boolean? = item.selected

    companion object {
        @JvmField
        val INSTANCE = FilterItemSelectedMapper()
    }
}
