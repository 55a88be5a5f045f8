/*
 * Handles a long press on a homework item by storing its id and name on the fragment. It then
 * shows a popup with three fixed text options at the press coordinates, using the RecyclerView
 * found by its cached id as the parent. The chosen option goes to HomeworkSelectAction together
 * with the item's position.
 */
package com.callalio.main.fragment

import android.view.Gravity
import androidx.recyclerview.widget.RecyclerView
import com.callalio.main.bean.HomeworkListDataBean
import app.filter.StringSelectPopupWindow
import app.fragment.handlers.HomeworkSelectAction
import app.adapter2.HomeworkItemLongClick

class HomeworkItemMenuShower(private val homeworkFragment: HomeworkFragment) : HomeworkItemLongClick {
    override fun invoke(position: Int, x: Float, y: Float, item: HomeworkListDataBean) {
        homeworkFragment.homeworkId = item.id
        homeworkFragment.homeworkName = item.name
        // requireActivity throws if the fragment is detached, so this handler must only run while
        // the fragment is attached.
        val activity = homeworkFragment.requireActivity()
        val menuItems = arrayListOf("再次布置", "下载", "删除")
        val popupWindow = StringSelectPopupWindow(activity, menuItems)
        popupWindow.onSelectListener = HomeworkSelectAction(homeworkFragment, position)
        popupWindow.showAtLocation(
            homeworkFragment.findViewByIdCached(2131297708) as RecyclerView,
            Gravity.TOP or Gravity.START,
            x.toInt(),
            y.toInt()
        )
    }
}
