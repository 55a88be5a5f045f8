/*
 * Gives the adapter a filter item's selected flag, used to highlight its cell.
 */
package app.galriza

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemSelectedGetter : (FilterItemBean) -> Boolean {
    override fun invoke(p1: FilterItemBean): Boolean = p1.selected
}
