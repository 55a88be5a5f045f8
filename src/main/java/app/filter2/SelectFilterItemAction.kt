/*
 * Click action for one filter option: it marks the option as the only selected entry in the view
 * model's selectedPaperList, then passes the filter id, item id and item name to onSelectItem.
 */
package app.filter2

import app.calrario.CalraRioViewModel
import com.callalio.common.bean.kt.FilterBean
import com.callalio.common.bean.kt.FilterItemBean

/**
 * * 选择了某一项筛选项
 * Invokable action filter
 *
 * @property viewModel
 * @property onSelectItem
 * @property filter
 * @property item
 */
class SelectFilterItemAction(
    private val viewModel: CalraRioViewModel,
    private val onSelectItem: (filterId: String, itemId: String, itemName: String) -> Unit,
    private val filter: FilterBean,
    private val item: FilterItemBean
) : (() -> Unit) {
    override fun invoke() {
        viewModel.run {
            for (selectedPaperList in selectedPaperList) {
                // Entries whose id equals the item's id are selected, and all others are cleared.
                selectedPaperList.selected = selectedPaperList.id == item.id
            }
            // The refill needs this copy to be taken before clearing.
            val tmpList = ArrayList<FilterItemBean>()
            tmpList.addAll(selectedPaperList)
            selectedPaperList.clear()
            selectedPaperList.addAll(tmpList)
        }
        onSelectItem(filter.id, item.id, item.name)
    }
}
