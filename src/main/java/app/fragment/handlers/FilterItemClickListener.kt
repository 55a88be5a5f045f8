/*
 * Handles a tap in the filter list. It moves the selected flag in the fragment's filterItems to
 * the tapped item and shows that item's name. It may also show the stored area. It then closes the
 * dialog, hides the skeleton screen and reloads recommendations filtered by the tapped item's id.
 */
package app.fragment.handlers

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import android.widget.TextView
import app.util8.PrefsHelper
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.main.R
import com.callalio.main.fragment.HomeChildFragment
import listener.ItemSelectListener

/**
 * 筛选地区选择器
 */
class FilterItemClickListener(
    private val fragment: HomeChildFragment,
    private val dialog: BottomDialog,
    private val tvAreaManager: TextView,
    private val tvAreaName: TextView,
    private val tvTitle: TextView
) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, v: View, position: Int) {
        val beforeIndex = fragment.filterItems.indexOfFirst { it.selected }
        val selectedBean = adapter.getItem(position) as FilterItemBean
        // If no item in filterItems is selected, beforeIndex is -1 and nothing is deselected.
        fragment.filterItems.getOrNull(beforeIndex)?.selected = false
        // The new flag is set on the filterItems entry with a matching id, not on the adapter item
        // itself. If no id matches, nothing ends up selected.
        fragment.filterItems.firstOrNull { it.id == selectedBean.id }?.selected = true
        fragment.requireView().findViewById<TextView>(R.id.tv_filter).text = selectedBean.name
        val areaId = PrefsHelper.getString("AREA_ID")
        fragment.subjectName = areaId
        // This runs only for a non-empty stored area id above 1. For example, "3" shows the stored
        // area name, while "1" leaves these views untouched.
        if (null != areaId && !areaId.isEmpty() && areaId.toInt() > 1
        ) {
            //显示当前设置的地区
            tvAreaManager.visibility = View.GONE
            tvAreaName.visibility = View.VISIBLE
            tvTitle.text = "当前所设地区"
            tvAreaName.text = PrefsHelper.getString("AREA_NAME")
        }
        dialog.dismiss()
        fragment.skeletonScreen.hide()
        // The tapped item's id is passed last, so the reload uses this filter.
        fragment.homeViewModel.loadRecommend(fragment.subjectId.toString() + "", "2", null, selectedBean.id)
    }
}
