/*
 * Binds each ProductSceneBean to an item_filter row. It picks the selected or normal background
 * and a blue or dark grey text color from isSelected, then sets the item's name.
 */
package app.popup

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.ProductSceneBean

/**
 * 筛选项适配器
 */
class FilterItemAdapter() : ItemAdapter<ProductSceneBean, BaseViewHolder>(R.layout.item_filter, null) {

    override fun convert(helper: BaseViewHolder, item: ProductSceneBean) {
        // Both branches set the background and the color, so a recycled row never keeps the
        // previous item's style.
        if (item.isSelected) {

            helper.setBackgroundResource(R.id.select_ll, R.drawable.shape_filter_item_select)
                .setTextColor(R.id.item_name, Color.parseColor("#2877FF"))
        } else {

            helper.setBackgroundResource(R.id.select_ll, R.drawable.shape_filter_item_normal)
                .setTextColor(R.id.item_name, Color.parseColor("#333333"))
        }

        helper.setText(R.id.item_name, item.name)


    }

}
