/*
 * Binds menu entries into a list, one row per entry, showing each entry's menuName and handing the
 * entry to onItemClick when the row's main layout is tapped.
 */
package app.adapter3

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.callalio.common.bean.MenuResponseBean

class MenuAdapter(data: ArrayList<MenuResponseBean>, val onItemClick: (MenuResponseBean)->Unit): ItemAdapter<MenuResponseBean, BaseViewHolder>(R.layout.item_menu, data){
    init {
        // Registers the main layout as a child-click view with the BaseQuickAdapter base, which is
        // imported here as ItemAdapter.
        addChildClickViewId(R.id.main)
    }

    private fun addChildClickViewId(id: Int) = addChildClickViewIds(id)

    override fun convert(holder: BaseViewHolder, item: MenuResponseBean) {
        holder.itemView.apply {
            findViewById<TextView>(R.id.menu_name).text = item.menuName
            findViewById<RelativeLayout>(R.id.main).setOnClickListener {
                onItemClick.invoke(item)
            }
        }
    }


}
