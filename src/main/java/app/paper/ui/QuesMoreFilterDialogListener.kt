package app.paper.ui

import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.dialog.MoreFilterDialog

class QuesMoreFilterDialogListener(private val activity: QuesCompilationActivity) : MoreFilterDialog.FilterActionListener {

    /**
     * Copies each group's selected option into the activity: group 1 sets selectedIndex, 6 sets
     * lastPosition, and 2 sets extraPosition. Other groups are ignored.
     */
    override fun onSure() {
        (activity.moreFilterList as ArrayList<FilterBean>).forEach { item ->
            item.getItems().forEach { subItem ->
                if (subItem.isSelected()) {
                    when (item.getId()) {
                        1 -> activity.selectedIndex = subItem.getId()
                        6 -> activity.lastPosition = subItem.getId()
                        2 -> activity.extraPosition = subItem.getId()
                    }
                }
            }
        }
        // The filters changed, so paging restarts at page 1 before the reload.
        activity.pageIndex = 1
        activity.loadQuestions()
    }

    /**
     * Resets each group's selections to the values last applied, dropping picks that were never
     * confirmed.
     */
    override fun onCancel() {
        (activity.moreFilterList as ArrayList<FilterBean>).forEach { item ->
            when (item.getId()) {
                1 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.selectedIndex) }
                6 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.lastPosition) }
                2 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.extraPosition) }
            }
        }
    }
}
