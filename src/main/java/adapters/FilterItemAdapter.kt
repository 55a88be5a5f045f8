/*
 * Flattens filter groups and their options into one node list and draws each node with one of two
 * providers, picked by the type getItemType returns. Group rows span the whole grid width, while
 * option rows take one cell each and colour their label by isSelected.
 */
package adapters

import androidx.core.content.ContextCompat
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows of MoreFilterDialog: each filter group (FilterBean) is a full-width title, followed by its
 * options (FilterBean.ItemsBean) laid out in the dialog's grid. Selected options take the main
 * colour.
 */
class FilterItemAdapter : BaseNodeAdapter() {

    init {
        addFullSpanNodeProvider(GroupProvider())
        addNodeProvider(OptionProvider())
    }

    /**
     * Any node that is not a FilterBean counts as an option, and OptionProvider then casts it to
     * FilterBean.ItemsBean.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int =
        if (data[position] is FilterBean) TYPE_GROUP else TYPE_OPTION

    private class GroupProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_GROUP
        override val layoutId: Int = R.layout.p5_item_more_filter_group

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            helper.setText(R.id.tv_filter_group, (item as FilterBean).name)
        }
    }

    private class OptionProvider : BaseNodeProvider() {
        override val itemViewType: Int = TYPE_OPTION
        override val layoutId: Int = R.layout.paper_filter_item

        override fun convert(helper: BaseViewHolder, item: BaseNode) {
            val option = item as FilterBean.ItemsBean
            helper.setText(R.id.tv_filter, option.name)
            // The colour is set on every bind, selected or not, so a recycled cell never keeps the
            // previous option's colour.
            helper.setTextColor(
                R.id.tv_filter,
                ContextCompat.getColor(context, if (option.isSelected) R.color.main_color else R.color.color_333333)
            )
        }
    }

    companion object {
        /**
         * These two values tie getItemType to each provider's itemViewType.
         */
        const val TYPE_GROUP = 1
        const val TYPE_OPTION = 2
    }
}
