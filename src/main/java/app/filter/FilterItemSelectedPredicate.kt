/*
 * Gives a type tab's selected flag, which the tab click handler toggles.
 */
package app.filter

import com.callalio.common.bean.kt.FilterItemBean

internal object FilterItemSelectedPredicate : (FilterItemBean) -> Boolean {
    override fun invoke(item: FilterItemBean): Boolean {
        return item.selected
    }
}
