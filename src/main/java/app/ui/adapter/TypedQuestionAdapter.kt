/*
 * Node-based list with a single ChapterAdapter provider. It adds wrappers that expose setList, the
 * click listeners, expand, collapse and item position under other names.
 */
package app.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 多类型题目列表 adapter
 */
class TypedQuestionAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(ChapterAdapter())
        addChildClickViewIds(R.id.layout_choice2)
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Every position gets type 1 regardless of its data, so all rows go to the provider
        // registered for that type.
        return 1
    }

    /** The list, the taps, expand, collapse and a node's position under the names the chapter dialog uses. */
    fun setData(list: Collection<BaseNode>?) = setList(list)
    var childClickListener: OnItemChildClickListener?
        get() = getOnItemChildClickListener()
        set(value) = setOnItemChildClickListener(value)
    var itemSelectListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)
    /**
     * The payload is passed as parentPayload, and collapseNode uses the same form.
     */
    fun expandNode(position: Int, payload: Any?) = expand(position, parentPayload = payload)
    fun collapseNode(position: Int, payload: Any?) = collapse(position, parentPayload = payload)
    fun getPosition(node: BaseNode) = getItemPosition(node)
}
