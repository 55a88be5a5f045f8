/*
 * Binds page-config items to text rows with a background, a name colour and an arrow icon that
 * follow each item's selected flag. Only the row at adapter position 2 shows the arrow. The
 * activity is used as the Context for resources, and taps reach the owner through clickListener,
 * which maps onto the base adapter's item listener.
 */
package com.callalio.paper.activity.paperinfozujuan

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.paper.R
import com.callalio.paper.bean.BasePagerConfigItem

class PageSelectImageAdapter(private val activity: PaperInfoPageSelectActivity, data: MutableList<BasePagerConfigItem>) :
    ItemAdapter<BasePagerConfigItem, BaseViewHolder>(R.layout.paper_item_page_config_text, data) {
    /** The rows' tap listener, set as one property by the page-select screen. */
    var clickListener: OnItemClickListener?
        get() = getOnItemClickListener()
        set(value) = setOnItemClickListener(value)

    override fun convert(holder: BaseViewHolder, item: BasePagerConfigItem) {
        // Visibility is set on every bind, so a recycled view that last showed position 2 hides
        // its arrow again at any other position.
        holder.itemView.apply {
            // Only the third option shows the arrow icon
            findViewById<AppCompatImageView>(R.id.iv_icon).visibility =
                if (holder.absoluteAdapterPosition == 2) View.VISIBLE else View.GONE

            // A selected item gets the up arrow and an unselected one the down arrow. The image is
            // set on every row, but it is seen only where the icon is visible. For example,
            // selecting the row at position 2 turns its arrow up.
            if (item.selected) {
                findViewById<LinearLayoutCompat>(R.id.lay_bg).background =
                    ContextCompat.getDrawable(activity, R.drawable.paper_bg_page_config_item_select_true)
                findViewById<AppCompatTextView>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.paper_page_config_text_select_true
                    )
                )
                findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.drawable.paper_ic_arrow_up)
            } else {
                findViewById<LinearLayoutCompat>(R.id.lay_bg).background =
                    ContextCompat.getDrawable(activity, R.drawable.paper_bg_page_config_item_select_false)
                findViewById<AppCompatTextView>(R.id.tv_name).setTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.paper_page_config_text_select_false
                    )
                )
                findViewById<AppCompatImageView>(R.id.iv_icon).setImageResource(R.drawable.paper_ic_arrow_down)
            }

            // The name is written last, outside the branch, so it is set whether or not the item
            // is selected.
            findViewById<AppCompatTextView>(R.id.tv_name).text = item.name
        }
    }
}
