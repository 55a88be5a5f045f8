/*
 * Binds order-filter chips and links the selected chip to the OrderFragment. Binding a selected
 * item writes its id into the fragment's status and triggers order loading. The adapter therefore
 * drives the fragment's order list, not just the chip styling.
 */
package com.callalio.me.fragment

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.ui.click.ViewClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.me.R

class FilterItemAdapter constructor(orderFragment: OrderFragment, list: ArrayList<FilterItemBean>) :
    ItemAdapter<FilterItemBean, BaseViewHolder>(R.layout.item_filter, list) {
    private val orderFragment: OrderFragment = orderFragment

    override final fun convert(helper: BaseViewHolder, item: FilterItemBean) {
        val fragment: OrderFragment = this.orderFragment
        val itemView: View = helper.itemView
        val itemFilter: TextView = itemView.findViewById(R.id.item_filter)
        itemFilter.setText(item.name)
        // Because convert runs whenever a row is bound, order loading happens on every bind of the
        // selected row, not only when it is first selected.
        if (item.selected) {
            fragment.status = item.id
            fragment.loadOrders(fragment.status)
            itemFilter.setBackground(itemView.getResources().getDrawable(R.drawable.bg_orange16))
            itemFilter.setTextColor(itemView.getResources().getColor(R.color.colorCreditServiceVipPrimary))
            fragment.loadOrders(item.id)
        }
        else {
            itemFilter.setBackground(itemView.getResources().getDrawable(R.drawable.bg_blue_12))
            itemFilter.setTextColor(itemView.getResources().getColor(R.color.blue_3081FF))
        }
        // A new listener carrying the fragment, adapter and item is attached on every bind.
        itemFilter.setOnClickListener(ViewClickListener(fragment, this, item, 4))
    }
}
