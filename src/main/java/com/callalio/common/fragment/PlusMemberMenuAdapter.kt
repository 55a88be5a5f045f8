package com.callalio.common.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.R
import com.callalio.common.bean.MenuResponseBean

/** PLUS tab help menu: a row loads its content (queryById; the reply opens MenuDetailActivity). */
class PlusMemberMenuAdapter(val fragment: PLUSMemberFragment) :
    BaseQuickAdapter<MenuResponseBean, BaseViewHolder>(R.layout.premium_menu_item, null) {
    /** setList under the name the PLUS tab's menu reply calls. */
    fun setItems(items: Collection<MenuResponseBean>?) = setList(items)

    override fun convert(holder: BaseViewHolder, item: MenuResponseBean) {
        holder.setText(R.id.item_name, item.menuName)
        holder.setGone(R.id.line_view, holder.layoutPosition == data.size - 1)
        holder.itemView.setOnClickListener {
            fragment.helpTitle = item.menuName
            fragment.viewModel.queryById(item.id)
        }
    }
}
