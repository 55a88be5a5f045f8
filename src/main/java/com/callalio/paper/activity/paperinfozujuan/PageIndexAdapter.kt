/*
 * Binds page-config items to cover rows. Each row's flag image follows the item's selected flag,
 * and its title shows a formatted one-based number before the item name. Taps reach the owner
 * through clickListener, which reads and writes the base adapter's item listener.
 */
package com.callalio.paper.activity.paperinfozujuan

import com.chad.library.adapter.base.listener.OnItemClickListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.BasePagerConfigItem
import util.NumberFormatter

class PageIndexAdapter(data: MutableList<BasePagerConfigItem>) :
    ItemAdapter<BasePagerConfigItem, BaseViewHolder>(R.layout.paper_item_page_config_cover, data) {
    /** The rows' tap listener, set as one property by the page-select screen. */
    var clickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    override fun convert(holder: BaseViewHolder, item: BasePagerConfigItem) {
        holder.itemView.apply {
            findViewById<AppCompatImageView>(R.id.iv_flag).isSelected = item.selected
            // absoluteAdapterPosition is zero-based, so the first row passes 1 to the formatter
            // and a row at position 4 passes 5.
            findViewById<AppCompatTextView>(R.id.tv_title).text =
                "${NumberFormatter.format(holder.absoluteAdapterPosition + 1)}、${item.name}"
        }
    }
}
