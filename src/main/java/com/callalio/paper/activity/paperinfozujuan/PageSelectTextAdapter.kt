/*
 * Binds page-config items to plain text rows whose background drawable and name colour switch with
 * each item's selected flag. It has no icon. The activity is used only as the Context for loading
 * resources, and clickListener exposes the base adapter's item listener to the page-select screen.
 */
package com.callalio.paper.activity.paperinfozujuan

import com.chad.library.adapter.base.listener.OnItemClickListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.BasePagerConfigItem

class PageSelectTextAdapter(private val activity: PaperInfoPageSelectActivity, data: MutableList<BasePagerConfigItem>) :
    ItemAdapter<BasePagerConfigItem, BaseViewHolder>(R.layout.paper_item_page_config_text, data) {
    /** The rows' tap listener, set as one property by the page-select screen. */
    var clickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    /**
     * Each bind sets both the background and the colour in whichever branch applies, so recycled
     * rows never keep the previous item's look. To show a selection change, the owner must update
     * item.selected and have the row bound again.
     */
    override fun convert(holder: BaseViewHolder, item: BasePagerConfigItem) {
        holder.itemView.apply {
            if (item.selected) {
                findViewById<LinearLayoutCompat>(R.id.lay_bg).background =
                    ContextCompat.getDrawable(activity, R.drawable.paper_bg_page_config_item_select_true)
                findViewById<AppCompatTextView>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.paper_page_config_text_select_true
                    )
                )
            } else {
                findViewById<LinearLayoutCompat>(R.id.lay_bg).background =
                    ContextCompat.getDrawable(activity, R.drawable.paper_bg_page_config_item_select_false)
                findViewById<AppCompatTextView>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.paper_page_config_text_select_false
                    )
                )
            }

            // The name text is set the same way for selected and unselected items.
            findViewById<AppCompatTextView>(R.id.tv_name).text = item.name
        }
    }
}
