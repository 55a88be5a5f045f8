/*
 * Gives the adapter a filter item's name as the text for its grid cell.
 */
package app.galriza

import com.callalio.common.bean.kt.FilterItemBean

object FilterItemNameGetter : (FilterItemBean) -> String {
    override fun invoke(p1: FilterItemBean): String = p1.name
}
