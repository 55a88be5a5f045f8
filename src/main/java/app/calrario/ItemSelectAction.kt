/*
 * Runs when a source-type item is tapped. It sets the status sourceType to the item's id and marks
 * only items with that id as selected. Then it refills sourceTypeItems and refreshes the paper
 * list.
 */
package app.calrario

import com.callalio.paper.bean.FilterBean

class ItemSelectAction(
    val state: CalraRioViewModel,
    val item: FilterBean.ItemsBean
) : () -> Unit {

    override fun invoke() {
        state.getQuesStatusAll().sourceType.value = item.id
        val id = item.id
        // 只把选中的 item 标记为 selected
        val list = ArrayList<FilterBean.ItemsBean>()
        // The copy is taken first because sourceTypeItems is cleared before it is refilled.
        list.addAll(state.sourceTypeItems)
        for (bean in list) {
            // Every bean sharing the id is marked, so duplicate ids leave several items selected.
            bean.isSelected = bean.id == id
        }
        state.sourceTypeItems.clear()
        state.sourceTypeItems.addAll(list)
        state.refreshPaperList(null)
    }
}
