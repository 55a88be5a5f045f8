/*
 * Binds each HomeEliteSpecialChildren row of item_elite_special_children by writing its name,
 * prefixed with a 1-based position number, into tv_children_name.
 */
package app.adapter2

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.main.bean.HomeEliteSpecialChildren

class EliteSpecialChildrenAdapter(dataList: List<HomeEliteSpecialChildren>) :
    ItemAdapter<HomeEliteSpecialChildren, BaseViewHolder>(R.layout.item_elite_special_children, dataList as MutableList<HomeEliteSpecialChildren>) {
    override fun convert(helper: BaseViewHolder, item: HomeEliteSpecialChildren) {
        val childrenBean = item
        val index = helper.absoluteAdapterPosition
        // The number is the adapter position plus one, so the row at position 2 named X reads 3、X.
        val name = (index + 1).toString() + "、" + childrenBean.name
        helper.setText(R.id.tv_children_name, name)
    }
}
