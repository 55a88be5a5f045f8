package com.callalio.paper.fragment

import android.widget.TextView
import adapter.ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean

//筛选项适配器
class FilterItemAdapter(data: List<FilterBean.ItemsBean>?) :
    ItemAdapter<FilterBean.ItemsBean, BaseViewHolder>(R.layout.item_quality_text, data) {
    /**
     * The item's selection drives the text view's selected state, so chosen filters take the
     * selected style.
     */
    override fun convert2(holder: BaseViewHolder, item: FilterBean.ItemsBean) {
        item.run {
            holder.setText(R.id.itemText, name)
                .getView<TextView>(R.id.itemText)
                .isSelected = isSelected
        }
    }
}
