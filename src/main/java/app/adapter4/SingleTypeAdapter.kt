package app.adapter4

import adapter.BaseItemAdapter
import entity.ItemEntity

class SingleTypeAdapter(
    mode: Int,
) : BaseItemAdapter() {
    /**
     * The mode is passed unchanged to the only registered provider.
     */
    init {
        addItemProvider(SolveMethodAdapter(mode))
        setEmptyLayoutId(2131296499)
    }

    // Every item uses the single provider registered above
    override fun getItemType(data: List<ItemEntity>, position: Int): Int {
        return 1
    }
}
