/*
 * Binds each filter item into one text row: convert writes the item's name into the itemText view
 * and copies the item's isSelected flag onto that view, so the row's highlighting follows the data
 * each time it is bound.
 */
package com.callalio.paper.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean

//筛选项适配器
class FilterItemAdapter(data: List<FilterBean.ItemsBean>?) :
    ItemAdapter<FilterBean.ItemsBean, BaseViewHolder>(R.layout.item_quality_text, data as MutableList<FilterBean.ItemsBean>?) {
    override fun convert(holder: BaseViewHolder, item: FilterBean.ItemsBean) {
        item.run {
            holder.setText(R.id.itemText, name)
                .getView<TextView>(R.id.itemText)
                .isSelected = isSelected
        }
    }
}
