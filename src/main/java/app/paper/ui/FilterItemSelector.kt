package app.paper.ui

import com.callalio.paper.bean.FilterBean

/** Selects a filter item in its group; a single choice clears the group's other items first. */
object FilterItemSelector {
    @JvmStatic
    fun select(item: FilterBean.ItemsBean, group: FilterBean, single: Boolean) {
        if (single) group.items.forEach { it.isSelected = false }
        item.isSelected = true
    }
}
