/*
 * Sets which child of the matching parent in the first question-type filter is selected, then
 * republishes the whole question-type list.
 */
package app.filter2

import app.runtime.ValueHolder
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

class ApplyParentSelection(
    private val viewModel: WrongQuesViewModel,
    private val parentIdState: ValueHolder<String>,
    private val item: FilterItemBean
) : Function0<Unit> {
    override fun invoke() {
        val cvm = viewModel
        val pid = parentIdState.value
        val item = item
        // The copy keeps the same filter objects, so clearing the live list below does not lose
        // them before they are added back.
        val filters = ArrayList<FilterBean>()
        filters.addAll(cvm.filterStatus.quesTypeList)
        filters[0].items.forEach {
            // Each child of that parent is selected only when its id equals the item's id, so any
            // other child is cleared.
            if (pid == it.id) {
                it.children?.forEach { ni ->
                    ni.selected = item.id == ni.id
                }
            }
        }
        // Replace the list contents so the updated selection is published
        cvm.filterStatus.quesTypeList.clear()
        cvm.filterStatus.quesTypeList.addAll(filters)
    }

}
