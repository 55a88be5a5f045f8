/*
 * Binds a filter and one of its items so that invoking it passes both ids, filter first, to the
 * select callback.
 */
package app.filter2

import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

class FilterSelectAction(
    private val onSelect: (String, String) -> Unit,
    private val filter: FilterBean,
    private val filterItem: FilterItemBean
) : () -> Unit {
    override fun invoke() = onSelect(filter.id, filterItem.id)
}
