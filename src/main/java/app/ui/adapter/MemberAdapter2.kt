/*
 * Binds membership plan cards for a multi-type list, turning each MemberBean into one card whose
 * pane, selection look, tags, prices and summary lines are set in convert. getItemViewType picks
 * the type from the list size and position, and convert uses that type to choose between two panes
 * of the same layout. The item's selected flag drives both the ticket icons and the card
 * background, so a change of selection only shows once the row is bound again. Taps on a card go
 * to DispatchClickListener with the adapter, the item and code 2.
 */
package app.ui.adapter

import adapter.BaseMultiItemAdapter
import adapter.DispatchClickListener
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MemberResponse

class MemberAdapter2(data: MutableList<MemberResponse.MemberBean>, val onItemClick: (MemberResponse.MemberBean) -> Unit) : BaseMultiItemAdapter<MemberResponse.MemberBean, BaseViewHolder>(data) {
    /** The adapter's rows, as the single-selection tap (CardSubjectOption) walks them. */
    val members: List<MemberResponse.MemberBean> get() = data

    /**
     * Both types map to the same layout and differ only in which pane convert shows: type 0 uses
     * the center_* and iv_ticket* views, type 1 the *_left views.
     */
    init {
        addItemType(0, R.layout.item_vip_member_dco)
        addItemType(1, R.layout.item_vip_member_dco)
    }

    // With an odd number of items the first one spans the whole row
    public override fun getItemViewType(position: Int): Int {
        // Example: 5 items give type 0 at position 0 and type 1 at positions 1 to 4, while 4 items
        // give type 1 everywhere. The type is worked out from data.size on each call, so adding or
        // removing an item can move the first row from one type to the other.
        return if (data.size % 2 != 0 && position == 0) 0 else 1
    }

    public override fun convert(holder: BaseViewHolder, item: MemberResponse.MemberBean) {
        val iv = holder.itemView
        if (holder.itemViewType == 0) {
            val centerLayout = iv.findViewById<LinearLayoutCompat>(R.id.center_layout)
            centerLayout.visibility = View.VISIBLE

            val leftLayout = iv.findViewById<LinearLayoutCompat>(R.id.left_layout)
            leftLayout.visibility = View.GONE

            val ivTicket = iv.findViewById<AppCompatImageView>(R.id.iv_ticket)
            ivTicket.isSelected = item.selected
            val ivTicketNew = iv.findViewById<AppCompatImageView>(R.id.iv_ticket_new)
            ivTicketNew.isSelected = item.selected
        } else {
            val centerLayout = iv.findViewById<LinearLayoutCompat>(R.id.center_layout)
            centerLayout.visibility = View.GONE

            val leftLayout = iv.findViewById<LinearLayoutCompat>(R.id.left_layout)
            leftLayout.visibility = View.VISIBLE

            val ivTicketLeft = iv.findViewById<AppCompatImageView>(R.id.iv_ticket_left)
            ivTicketLeft.isSelected = item.selected
            val ivTicketLeftNew = iv.findViewById<AppCompatImageView>(R.id.iv_ticket_left_new)
            ivTicketLeftNew.isSelected = item.selected
        }

        // Both tags are hidden first, so a recycled card does not show a previous item's tag.
        iv.findViewById<TextView>(R.id.tv_new_tag2).visibility = View.GONE
        iv.findViewById<TextView>(R.id.tv_new_tag).visibility = View.GONE
        if (item.labels != null) {
            // Labels are applied in list order, so when several labels target the top position,
            // the last one decides which tag shows and what it says.
            for (label in item.labels!!) {
                if (label.position == "top" || label.position == "giveText") {
                    // A null type, or any type other than 1, uses the plain tv_new_tag. Type 1
                    // uses tv_new_tag2, restyled with the ticket background and the toolbar_bg
                    // text color. Each branch hides the other view, so at most one tag is visible.
                    if (label.type == null || label.type != 1) {
                        val tvNewTag = iv.findViewById<TextView>(R.id.tv_new_tag)
                        tvNewTag.visibility = View.VISIBLE

                        val tvNewTag2 = iv.findViewById<TextView>(R.id.tv_new_tag2)
                        tvNewTag2.visibility = View.GONE

                        iv.findViewById<TextView>(R.id.tv_new_tag).setText(label.`val`)
                    } else {
                        val tvNewTag2 = iv.findViewById<TextView>(R.id.tv_new_tag2)
                        tvNewTag2.setText(label.`val`)

                        val textView = iv.findViewById<TextView>(R.id.tv_new_tag2)
                        textView.setBackground(ContextCompat.getDrawable(iv.getContext(), R.drawable.bg_vip_ticket))

                        iv.findViewById<TextView>(R.id.tv_new_tag2).setTextColor(ContextCompat.getColor(iv.getContext(), R.color.toolbar_bg))

                        val tvNewTag3 = iv.findViewById<TextView>(R.id.tv_new_tag)
                        tvNewTag3.visibility = View.GONE

                        val tvNewTag22 = iv.findViewById<TextView>(R.id.tv_new_tag2)
                        tvNewTag22.visibility = View.VISIBLE
                    }
                } else if (label.position == "bottom") {
                    // The bottom label must hold two lines joined by CRLF: A\r\nB puts A in the
                    // sales summary and B in the day summary of the visible pane. Text without
                    // CRLF sets nothing, and any parts after the second are dropped.
                    val strings = label.`val`.split("\r\n")
                    if (strings.size > 1) {
                        if (holder.itemViewType == 0) {
                            val tvSalesSummary = iv.findViewById<AppCompatTextView>(R.id.tv_sales_summary)
                            tvSalesSummary.setText(strings.get(0))

                            val tvDaySummary = iv.findViewById<AppCompatTextView>(R.id.tv_day_summary)
                            tvDaySummary.setText(strings.get(1))
                        } else {
                            val tvSalesSummaryLeft = iv.findViewById<AppCompatTextView>(R.id.tv_sales_summary_left)
                            tvSalesSummaryLeft.setText(strings.get(0))

                            val tvDaySummaryLeft = iv.findViewById<AppCompatTextView>(R.id.tv_day_summary_left)
                            tvDaySummaryLeft.setText(strings.get(1))
                        }
                    }
                }
            }
        }

        iv.findViewById<TextView>(R.id.tv_summary).setText(item.desc)
        iv.findViewById<AppCompatTextView>(R.id.tv_price).setText(item.price)

        // TextUtils.equals counts two nulls as equal, so when both price and original price are
        // null the crossed-out price is hidden too. Otherwise the original price gets a ¥ prefix,
        // and the strike-through flag is OR-ed into its paint so its other flags stay.
        if (TextUtils.equals(item.price, item.originalPrice)) {
            iv.findViewById<AppCompatTextView>(R.id.tv_original_price).visibility = View.GONE
        } else {
            iv.findViewById<AppCompatTextView>(R.id.tv_original_price).visibility = View.VISIBLE
            iv.findViewById<AppCompatTextView>(R.id.tv_original_price).setText(StringBuilder().append('¥').append(item.originalPrice).toString())
            iv.findViewById<AppCompatTextView>(R.id.tv_original_price).getPaint().let { it.setFlags(it.getFlags() or Paint.STRIKE_THRU_TEXT_FLAG) }
        }

        if (item.selected) {
            iv.findViewById<RelativeLayout>(R.id.layout_root).setBackgroundResource(R.drawable.bg_vip_card_blue)
        } else {
            iv.findViewById<RelativeLayout>(R.id.layout_root).setBackgroundResource(R.drawable.bg_vip_card)
        }

        // A new listener is set on each bind, so it always carries the item now bound to this
        // holder.
        iv.findViewById<RelativeLayout>(R.id.layout_root).setOnClickListener(DispatchClickListener(this, item, 2))
    }
}
