/*
 * Handles item clicks for three lists, and type decides how host and arg are cast. Type 0 marks
 * one filter in a column adapter as the only selected one, closes the picker and passes the filter
 * to the adapter's callback. Type 1 moves the selected flag in the user-info activity's filter
 * list to the entry whose id matches the clicked item, then refreshes the choice adapter. Any
 * other type stores the clicked grade on the grade dialog and redraws its adapter. If host or arg
 * is not the type the chosen branch expects, the cast throws ClassCastException.
 */
package app.ui.click

import android.view.View
import app.ui.adapter.TextChoiceAdapter
import app.ui.listener2.GradeSelectDialog
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.kongzue.dialogx.dialogs.BottomDialog
import com.callalio.common.bean.GradeBean
import com.callalio.common.bean.kt.CommonFilterBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.me.activity.MyUserInfoActivity
import listener.ItemSelectListener

/** Item click listener shared by several lists; [type] picks the list it serves. */
class ItemClickListener(val host: Any, val arg: Any?, val type: Int) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when(type) {
            0 -> {
                val columnItemAdapter: ColumnItemAdapter = host as ColumnItemAdapter
                val columnPickerDialog: BottomDialog? = arg as BottomDialog?
                var i: Int = 0
                // Clears every filter before flagging the clicked one, so exactly one stays
                // selected; with three filters and position 2, entries 0 and 1 end false and entry
                // 2 true.
                while (i < columnItemAdapter.filters.size) {
                    (columnItemAdapter.filters[i] as CommonFilterBean).isSelected = false
                    i ++
                }
                val target: CommonFilterBean = columnItemAdapter.filters[position] as CommonFilterBean
                target.isSelected = true
                // Dismissal comes before the callback, so the callback runs with the picker
                // already closing.
                columnPickerDialog?.dismiss()
                columnItemAdapter.callback.onFilterSelected(target)
            }
            1 -> {
                val userInfoActivity: MyUserInfoActivity = host as MyUserInfoActivity
                val adapter2 = arg as TextChoiceAdapter<*>
                var index: Int = -1
                var i = 0
                // index ends at the first entry flagged selected; the break keeps later flags from
                // moving it.
                for (param: FilterItemBean in userInfoActivity.selectedFilterItems) {
                    if (param.selected) {
                        index = i
                        break
                    }
                    i ++
                }
                val item: FilterItemBean = adapter!!.getItem(position) as FilterItemBean
                userInfoActivity.selectedFilterItems[index].selected = false
                // Matching is by id rather than position, so the adapter's item need not be the
                // same object held in selectedFilterItems; if no id matches, no entry is selected.
                userInfoActivity.selectedFilterItems.find { it.id == item.id }?.selected = true
                adapter2.notifyDataSetChanged()
            }
            else -> {
                val gradeSelectDialog: GradeSelectDialog = host as GradeSelectDialog
                val gradeList: List<GradeBean> = arg as List<GradeBean>
                val position: Int = position
                // gradeList must line up with the adapter's positions, because the click position
                // indexes it directly.
                gradeSelectDialog.selectedGrade = gradeList.get(position)
                gradeSelectDialog.gradeAdapter.notifyDataSetChanged()
            }
        }
    }
}
