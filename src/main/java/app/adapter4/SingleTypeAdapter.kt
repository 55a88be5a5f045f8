package app.adapter4

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class SingleTypeAdapter(
    mode: Int,
) : BaseNodeAdapter() {
    /**
     * The mode is passed unchanged to the only registered provider.
     */
    init {
        addItemProvider(SolveMethodAdapter(mode))
        addChildClickViewIds(R.id.cb_expand)
    }

    // Every item uses the single provider registered above
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return 1
    }

    /** The popup's nodes as the whole list, as the solve-method popup sets them. */
    fun setData(list: Collection<BaseNode>) = setList(list)
}
