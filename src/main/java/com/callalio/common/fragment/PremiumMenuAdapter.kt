/*
 * Binds menu entries for the premium member tab. Each row shows the menu name and hides its
 * divider on the last row. A click goes to a MenuItemClickListener given the holder, this adapter,
 * the owning PremiumMemberFragment and the bean.
 */
package com.callalio.common.fragment

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.member.MenuItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.R
import com.callalio.common.bean.MenuResponseBean

class PremiumMenuAdapter(val fragment: PremiumMemberFragment) : ItemAdapter<Any, BaseViewHolder>(
    R.layout.premium_menu_item,
    null
) {
    /** setList under the name the premium tab's menu reply calls. */
    fun setItems(items: Collection<Any>?) = setList(items)

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items are typed Any, but each one must be a MenuResponseBean or this cast throws.
        val bean = item as MenuResponseBean
        holder.setText(
            R.id.item_name,
            bean.menuName
        )
        // The divider is hidden only on the row at the last index, so the list does not end with a
        // line.
        holder.setGone(
            R.id.line_view,
            holder.layoutPosition == data.size -1
        )
        holder.itemView.setOnClickListener(
            MenuItemClickListener(
                holder,
                this,
                fragment,
                bean,
                1
            )
        )
    }
}
