/*
 * Renders member plan cards. Each plan's labels drive a top tag, shown either as a plain member
 * label or as a discount label, and a bottom save-price tag. The selected flag picks backgrounds
 * and text colors, and the PLUS member type gets its own selected drawables and colors. Tapping a
 * card goes to DispatchClickListener with action code 1. The members property exposes the
 * adapter's own list read-only for the single-selection tap logic.
 */
package app.ui.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import adapter.DispatchClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MemberResponse
import androidx.core.content.ContextCompat

/**
 * 开通会员
 */
class MemberAdapter(data: List<MemberResponse.MemberBean>, val memberType: String,
                    val onMemberSelected:(MemberResponse.MemberBean)->Unit):
    ItemAdapter<MemberResponse.MemberBean, BaseViewHolder>(R.layout.item_member_layout, data as MutableList<MemberResponse.MemberBean>){


    /** The adapter's rows, as the single-selection tap (CardSubjectOption) walks them. */
    val members: List<MemberResponse.MemberBean> get() = data

    override fun convert(holder: BaseViewHolder, item: MemberResponse.MemberBean) {
        val bean = item
        val itemView: View = holder.itemView
        // All three tags start hidden so that a recycled row drops the previous plan's labels;
        // only labels found below show them again.
        itemView.findViewById<TextView>(R.id.tv_saveprice).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_discount_label).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.tv_memberlabel).visibility = View.GONE
        // A null label list leaves all three tags hidden.
        if(bean.labels != null){
            // Labels are applied in order, so a later one overwrites an earlier one. For example,
            // a type-1 top label after a plain one hides the plain tag.
            for (label in bean.labels!!) {
                if(label.position == "top" ){
                    // A null type, or any type other than 1, makes a plain member label.
                    if(label.type == null || label.type != 1){
                        itemView.findViewById<TextView>(R.id.tv_memberlabel).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tv_discount_label).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_memberlabel).text = label.`val`
                    }else if(label.type == 1){
                        itemView.findViewById<TextView>(R.id.tv_discount_label).text = label.`val`
                        // The discount style is reapplied on every bind rather than being set once
                        // in the layout.
                        itemView.findViewById<TextView>(R.id.tv_discount_label).background = ContextCompat.getDrawable(itemView.context, R.mipmap.member_discount_label)
                        itemView.findViewById<TextView>(R.id.tv_discount_label).setTextColor(ContextCompat.getColor(itemView.context, R.color.C14))
                        itemView.findViewById<TextView>(R.id.tv_memberlabel).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.tv_discount_label).visibility = View.VISIBLE
                    }
                }
                else if(label.position == "bottom"){
                    itemView.findViewById<TextView>(R.id.tv_saveprice).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_saveprice).text = label.`val`
                }
            }
        }
        itemView.findViewById<TextView>(R.id.tv_desc).text = bean.desc
        itemView.findViewById<TextView>(R.id.tv_member_price).text = bean.price

        // selected must not be null, or !! throws while binding.
        if (bean.selected!!) {
            // Example: a selected card with memberType PLUS gets the plus background and C3 text.
            // Any other type gets the regular selected background, with C10 for the month and
            // price and C7 for the description.
            itemView.findViewById<RelativeLayout>(R.id.rl_memberbg).background = ContextCompat.getDrawable(itemView.context, if (memberType == "PLUS") R.mipmap.pp_plus_vip_bg_selected else R.mipmap.pp_vip_bg_selected)
            itemView.findViewById<TextView>(R.id.tv_saveprice).background = ContextCompat.getDrawable(itemView.context, if (memberType == "PLUS") R.mipmap.pp_mebm_saveprice_bg_selected else R.mipmap.pp_mebm_saveprice_bg)
            itemView.findViewById<TextView>(R.id.tv_month).setTextColor(ContextCompat.getColor(itemView.context, if (memberType == "PLUS") R.color.C3 else R.color.C10))
            itemView.findViewById<TextView>(R.id.tv_member_price).setTextColor(ContextCompat.getColor(itemView.context, if (memberType == "PLUS") R.color.C3 else R.color.C10))
            itemView.findViewById<TextView>(R.id.tv_desc)
                    .setTextColor(ContextCompat.getColor(itemView.context, if (memberType == "PLUS") R.color.C3 else R.color.C7))
        } else {
            // Unselected cards look the same whatever the memberType is.
            itemView.findViewById<TextView>(R.id.tv_saveprice).background = ContextCompat.getDrawable(itemView.context, R.mipmap.pp_mebm_saveprice_bg_normal)
            itemView.findViewById<RelativeLayout>(R.id.rl_memberbg).background = ContextCompat.getDrawable(itemView.context, R.mipmap.pp_vip_bg_normal)
            itemView.findViewById<TextView>(R.id.tv_month).setTextColor(ContextCompat.getColor(itemView.context, R.color.C10))
            itemView.findViewById<TextView>(R.id.tv_member_price).setTextColor(ContextCompat.getColor(itemView.context, R.color.C10))
            itemView.findViewById<TextView>(R.id.tv_desc).setTextColor(ContextCompat.getColor(itemView.context, R.color.C5))
        }

        // The listener is rebuilt on each bind so that it carries the bean currently bound to this
        // recycled view.
        itemView.findViewById<RelativeLayout>(R.id.rl_memberbg).setOnClickListener(DispatchClickListener(this, bean, 1))
    }
}
