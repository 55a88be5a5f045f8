/*
 * Binds filter items as tags: convert puts each item's name in its itemText view and sets that
 * view's selected state from the item's isSelected flag, so tag highlighting follows the data on
 * every bind.
 */
package com.callalio.paper.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean

//筛选标签适配器
class FilterTagAdapter(data: List<FilterBean.ItemsBean>?) :
    ItemAdapter<FilterBean.ItemsBean, BaseViewHolder>(2131493244, data as MutableList<FilterBean.ItemsBean>?) {
    override fun convert(holder: BaseViewHolder, item: FilterBean.ItemsBean) {
        item.run {
            holder.setText(R.id.itemText, name)
                .getView<TextView>(R.id.itemText)
                .isSelected = isSelected
        }
    }
}
