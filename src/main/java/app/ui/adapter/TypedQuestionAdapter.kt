package app.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * 多类型题目列表 adapter
 */
class TypedQuestionAdapter : BaseNodeAdapter() {

    init {
        addNodeProvider(ChapterAdapter())
        addChildClickViewIds(R.id.layout_choice2)
    }

    /**
     * Every position reports item type 1, whatever the data.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return 1
    }
}
