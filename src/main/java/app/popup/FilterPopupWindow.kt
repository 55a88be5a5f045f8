/*
 * Shows a full-width dropdown grid of product scenes, three per row, with a single selection. The
 * adapter is given filterItemList itself, so a tap marks the chosen item directly in that list. It
 * then redraws every row and reports the position and name to listener. A background tap is handed
 * to ViewClickDispatcher.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter.BasePopupWindow2
import app.ui.click2.ViewClickDispatcher
import com.callalio.common.bean.ProductSceneBean

class FilterPopupWindow(
    private val context: Context,
    var filterItemList: MutableList<ProductSceneBean>
) : BasePopupWindow2(context) {

    /** filterItemList under the name the item tap (ItemClickHandler2) reads. */
    val filterItems get() = filterItemList

    private val adapterLazy = lazy { FilterItemAdapter() }

    // 接口用于传递选中的值
    interface OnFilterItemSelectedListener {
        fun onItemSelected(position: Int, productSceneName: String)
    }

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true

        // 初始化 RecyclerView 和控件
        popupView.findViewById<RecyclerView>(R.id.rv_filter_item).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapterLazy.value.apply {
                setList(filterItemList)
                setOnItemClickListener { adapter, view, position ->
                    var ProductSceneNameList= adapter.getItem(position) as ProductSceneBean
                    for (item in filterItemList) {
                        // Matching is by name, not by position. If two items share the tapped
                        // name, both end up selected and every other item is cleared.
                        item.isSelected = ProductSceneNameList.name==item.name
                    }
                    // A full redraw is needed because the previously selected row changes as well
                    // as the tapped one.
                    adapter.notifyDataSetChanged()
                    // listener is read at tap time, so it may be assigned after construction. If
                    // it is still null, the selection changes but no one is told.
                    listener?.onItemSelected(position, ProductSceneNameList.name);
                }
            }
            adapter = adapterLazy.value
        }

        // 背景点击
        rootView.findViewById<View>(R.id.view_filter_bg).setOnClickListener(ViewClickDispatcher(this@FilterPopupWindow, 27))
    }

    // 获取布局ID
    override fun getLayoutId(): Int = 2131493514

    var listener: OnFilterItemSelectedListener?=null
}
