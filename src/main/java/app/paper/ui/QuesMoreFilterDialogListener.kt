/*
 * Connects the more-filter dialog to the question-compilation screen. On confirm, each selected
 * sub-item's id is copied into the activity field for its group: 1 is cartStatus, 6 is
 * questionTotal and 2 is pendingPosition. Paging then restarts at 1 and the list reloads. On
 * cancel, the selection marks are rebuilt from those fields, which drops any unconfirmed picks.
 */
package app.paper.ui

import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.dialog.MoreFilterDialog

class QuesMoreFilterDialogListener(private val activity: QuesCompilationActivity) : MoreFilterDialog.FilterActionListener {

    override fun onSure() {
        activity.extraFilters.forEach { item ->
            item.getItems().forEach { subItem ->
                if (subItem.isSelected()) {
                    // Groups with other ids are skipped. If several sub-items in one group are
                    // selected, the last one wins.
                    when (item.getId()) {
                        1 -> activity.cartStatus = subItem.getId()
                        6 -> activity.questionTotal = subItem.getId()
                        2 -> activity.pendingPosition = subItem.getId()
                    }
                }
            }
        }
        activity.pageIndex = 1
        activity.loadQuestionList()
    }

    override fun onCancel() {
        activity.extraFilters.forEach { item ->
            when (item.getId()) {
                1 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.cartStatus) }
                6 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.questionTotal) }
                2 -> item.getItems().forEach { subItem -> subItem.setSelected(subItem.getId() == activity.pendingPosition) }
            }
        }
    }
}
