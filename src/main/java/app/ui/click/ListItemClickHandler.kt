/*
 * Routes item clicks from several lists to one handler, picking the branch by the kind number
 * given at construction. Target must be the object that branch casts to, or the cast throws. Each
 * branch updates selection state on its target and refreshes a list, and some branches also open a
 * follow-up popup or dismiss one.
 */
package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.paper.R
import com.callalio.paper.activity.PoliticsHotQuestionActivity
import com.callalio.paper.bean.KnowledgeNode
import com.callalio.paper.fragment.SetKpointFragment
import app.filter.ConditionPopupWindow
import app.filter.StringSelectPopupWindow
import listener.ItemSelectListener
import app.paper.ui.FilterDismissListener
import app.paper.ui.MultiPageFilterDismissListener
import app.paper.ui.PoliticsFilterNameListener
import app.paper.ui.PoliticsFilterRenameListener
import app.popup.GridFilterPopup
import app.popup.TwoLevelFilterPopup

class ListItemClickHandler(val target: Any, val kind: Int) : ItemSelectListener {
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val dialog = target as SwitchSubjectDialog
                // Unchecks every stage first so only the tapped stage ends up checked; the !!
                // operators throw if the dialog's lists are still null.
                for (stage in dialog.stageList!!) {
                    stage!!.setChecked(false)
                }
                val testStudyLevel = dialog.stageList!![position]!!
                testStudyLevel.setChecked(true)
                adapter.notifyDataSetChanged()
                // The subject list is replaced in place with the tapped stage's subjects, then the
                // subject adapter is told to redraw.
                dialog.subjectList!!.clear()
                dialog.subjectList!!.addAll(testStudyLevel.subjects)
                dialog.subjectAdapter.notifyDataSetChanged()
            }
            1 -> {
                val popup = target as ConditionPopupWindow<Any?>
                // Passes the item at the tapped index to the popup's callback, then redraws the
                // whole list; this popup stays open.
                popup.onConditionSelected.invoke(popup.items[position])
                popup.listAdapter.notifyDataSetChanged()
            }
            2 -> {
                val popup = target as StringSelectPopupWindow
                // Passes only the index, and the popup closes even when no callback is set.
                popup.onItemSelected?.invoke(position)
                popup.dismiss()
            }
            3 -> {
                val activity = target as PoliticsHotQuestionActivity
                activity.filterList[position].setSelected(true)
                adapter.notifyItemChanged(position)
                // A struct of 1 opens a two-level popup, and any other value opens a grid popup;
                // both anchor to filter_line and give their listeners the filter, activity and
                // position.
                if (activity.filterList[position].struct == 1) {
                    val filter = activity.filterList[position]
                    val popup = TwoLevelFilterPopup(activity, filter.items)
                    popup.listener = PoliticsFilterRenameListener(filter, activity, position)
                    popup.setOnDismissListener(FilterDismissListener(filter, activity, position, 2))
                    popup.showAt(activity.findViewById<View>(R.id.filter_line))
                } else {
                    val filter = activity.filterList[position]
                    val popup = GridFilterPopup(activity, filter.items)
                    popup.listener = PoliticsFilterNameListener(filter, activity, position)
                    popup.setOnDismissListener(MultiPageFilterDismissListener(filter, activity, position, 2))
                    popup.showAt(activity.findViewById<View>(R.id.filter_line))
                }
            }
            else -> {
                val fragment = target as SetKpointFragment
                // The bounds check uses the fragment's own adapter, while the node is read from
                // the adapter passed in.
                if (position >= 0 && position < fragment.adapter.data.size) {
                    val node = adapter.getItemOrNull(position) as KnowledgeNode
                    // A leaf toggles its selection, is redrawn with payload 111 for a partial
                    // rebind, and is reported to the fragment; any other node is expanded or
                    // collapsed instead.
                    if (node.isLeaf()) {
                        node.selected = !node.selected
                        adapter.notifyItemChanged(position, 111)
                        fragment.onNodeSelectChanged(node)
                        if (node.isLeaf()) {
                            fragment.syncLeafSelection(node)
                        }
                    } else {
                        fragment.toggleExpand(node, position)
                    }
                }
            }
        }
    }
}
