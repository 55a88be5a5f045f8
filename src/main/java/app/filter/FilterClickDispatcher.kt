/*
 * Routes a list-row tap to one of several screens by the integer type given at construction,
 * casting target to the class that type expects and acting on that object's state. Types 0 to 7
 * each handle one screen: choosing a subject in the stage popup, toggling test answers, opening a
 * message list, opening class details, opening filter popups, toggling question types, picking
 * filter options and choosing a history filter. Every other type is handled as the paper list's
 * filter bar. Each branch reads the host's own list by the tapped position, then notifies an
 * adapter so rows redraw from the changed flags.
 */
package app.filter

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.content.Intent
import android.view.View
import app.listeners.FilterAreaSelectCallback
import app.listeners.FilterSelectCallback
import app.paper.ui.FilterDismissListener
import app.paper.ui.FilterDismissListener2
import app.paper.ui.FilterOptionSelectCallback
import app.paper.ui.KpointNameListener
import app.paper.ui.PaperFilterDismissListener
import app.popup.GridFilterPopup
import app.popup.TwoLevelFilterPopup
import com.callalio.homework.fragment.OnlineTestChoiceFragment
import com.callalio.main.activity.MessageCenterActivity
import com.callalio.main.activity.MessageListActivity
import com.callalio.me.activity.ClassDetailActivity
import com.callalio.me.fragment.ClassListFragment
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.dialog.MoreFilterDialog
import com.callalio.paper.fragment.HistorySpecialFragment
import com.callalio.paper.fragment.PaperListFragment
import listener.ItemSelectListener

/**
 * target is only read through a cast in the branch for type, so a target of the wrong class throws
 * ClassCastException on the first tap, not at construction.
 */
class FilterClickDispatcher(
    private val target: Any,
    private val type: Int
) : ItemSelectListener {

    override fun onItemClick(
        adapter: ItemAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (type) {
            0 -> {
                val popup = target as StageSubjectPopup
                // Resolves the subject from the stage the popup last chose in updateStages; that
                // field is null when the stage list was empty, and the !! would then throw.
                val subject = popup.selectedStage!!.list[position]
                popup.onSelect(popup.selectedStage!!, subject)
                // Refreshes all subject rows, not only the tapped one, since each row's highlight
                // is recomputed by subjectFilter and any row whose result changed must redraw.
                adapter.notifyDataSetChanged()
            }

            1 -> {
                val fragment = target as OnlineTestChoiceFragment

                // Taps at positions beyond choiceAnswers are ignored.
                if (position < fragment.choiceAnswers.size) {
                    // isDanXuan equal to 0 is treated as single choice: all answers are cleared
                    // first, so the toggle below leaves exactly one selected, and tapping the
                    // already selected answer re-selects it; any other value keeps earlier
                    // selections.
                    val isDanXuan = fragment.isDanXuan == 0
                    if (isDanXuan) {
                        fragment.choiceAnswers.forEach { it.select = false }
                    }
                    fragment.choiceAnswers[position].select = !fragment.choiceAnswers[position].select
                    fragment.choiceAdapter.notifyDataSetChanged()

                    // Concatenates the selected answer names in list order with no separator, e.g.
                    // A and C selected gives "AC"; none selected gives an empty string.
                    fragment.currentAnswer =
                        fragment.choiceAnswers
                            .filter { it.select }
                            .map { it.answerName }
                            .joinToString("")
                }
            }

            2 -> {
                val activity = target as MessageCenterActivity
                // Out-of-range positions are skipped; the tapped message's id, catName and
                // unknownCount go to MessageListActivity as extras under the keys below.
                if (activity.messages.size > position) {
                    val catalogId = activity.messages[position].id
                    val typeName = activity.messages[position].catName
                    val unknownCount = activity.messages[position].unknownCount

                    val intent = Intent(activity, MessageListActivity::class.java).apply {
                        putExtra("catalog_id", catalogId)
                        putExtra("message_title", typeName)
                        putExtra("unknown_count", unknownCount)
                    }
                    activity.startActivity(intent)
                }
            }

            3 -> {
                val fragment = target as ClassListFragment
                val item = fragment.classList[position]
                // Only itemType 3 and 2 open details; other types do nothing. Type 3 titles the
                // screen with grade name then class name, each null becoming empty, and passes
                // false; type 2 uses the class name alone and passes true.
                when (item.itemType) {
                    3 -> {
                        ClassDetailActivity.start(
                            fragment.requireContext(),
                            item.classId.toString(),
                            "${item.gradeName ?: ""}${item.className ?: ""}",
                            false
                        )
                    }

                    2 -> {
                        ClassDetailActivity.start(
                            fragment.requireContext(),
                            item.classId.toString(),
                            item.className ?: "",
                            true
                        )
                    }
                }
            }

            4 -> {
                val activity = target as KpointSelectQuesActivity
                // Marks the tapped filter group selected and redraws just that cell before a popup
                // opens anchored at the view with id filter_line.
                activity.filterGroups[position].setSelected(true)
                adapter.notifyItemChanged(position)
                // struct 1 gets a two-level popup, any other struct value a grid popup; each
                // popup's select and dismiss listeners receive the group and its position so they
                // act on this same group.
                if (activity.filterGroups[position].struct == 1) {
                    val group = activity.filterGroups[position]
                    val popup = TwoLevelFilterPopup(activity, group.items)
                    popup.onItemSelectListener = KpointNameListener(activity, group, position)
                    popup.setOnDismissListener(
                        PaperFilterDismissListener(
                            group,
                            activity,
                            position,
                            0
                        )
                    )
                    popup.toggle(activity.findViewById(R.id.filter_line))
                } else {
                    val group = activity.filterGroups[position]
                    val popup = GridFilterPopup(activity, group.items)
                    popup.onItemSelectListener =
                        FilterOptionSelectCallback(
                            activity,
                            group,
                            position
                        )
                    popup.setOnDismissListener(
                        FilterDismissListener2(
                            group,
                            activity,
                            position,
                            0
                        )
                    )
                    popup.toggle(activity.findViewById(R.id.filter_line))
                }
            }

            5 -> {
                val activity = target as PaperInfoPageSelectActivity
                // The guard uses questionTypeItems' size while the toggled item comes from the
                // adapter, so both must line up by position; flipping selected lets each question
                // type be switched on and off on its own.
                if (position < activity.questionTypeItems.size) {
                    val item = adapter.getItem(position) as BasePagerConfigItem
                    item.selected = !item.selected
                    adapter.notifyDataSetChanged()
                }
            }

            6 -> {
                val dialog = target as MoreFilterDialog
                val item = adapter.getItem(position)
                if (item is FilterBean.ItemsBean) {
                    // "others" allows multiple selection, every other group is single choice
                    if (item.parentNode.queryName == "others") {
                        item.isSelected = !item.isSelected
                    } else {
                        // Clearing every sibling in the parent group and then setting the tapped
                        // one gives radio behaviour, so tapping the selected option keeps it
                        // selected.
                        item.parentNode.items.forEach { it.isSelected = false }
                        item.isSelected = true
                    }
                    // Refreshes the dialog's adapter as a whole because sibling rows may have
                    // changed too.
                    dialog.adapter.notifyDataSetChanged()
                }
            }

            7 -> {
                val fragment = target as HistorySpecialFragment
                val popup = fragment.mFilter

                if (popup != null) {
                    // Finds the previously selected option, if any (indexOfFirst gives -1 when
                    // none, which takeIf discards), clears it and redraws its row before the
                    // tapped one is marked.
                    popup.items?.indexOfFirst { it.isSelected }
                        ?.takeIf { it >= 0 }
                        ?.let { index ->
                            popup.items?.get(index)?.isSelected = false
                            fragment.mFilterAdapter.notifyItemChanged(index)
                        }

                    popup.items?.get(position)?.isSelected = true
                    fragment.mFilterAdapter.notifyItemChanged(position)

                    // mFilterTypes becomes the tapped option's id as a string, or null when items
                    // or the id is null.
                    fragment.mFilterTypes =
                        popup.items?.get(position)?.id?.toString()
                }

                // Runs even when mFilter is null: the list restarts from page 1 and is fetched
                // again with the current mFilterTypes.
                fragment.pageIndex = 1
                fragment.getSpecialPaperList()
            }

            else -> {
                // Every type not matched above lands here, so target must then be a
                // PaperListFragment.
                val fragment = target as PaperListFragment
                fragment.filters[position].setSelected(true)
                adapter.notifyItemChanged(position)
                // Mirrors the type 4 branch with its own listener classes; the dismiss listener
                // kinds are paired the other way round here, FilterDismissListener for struct 1
                // and PaperFilterDismissListener otherwise, each with its own trailing number.
                if (fragment.filters[position].struct == 1) {
                    val group = fragment.filters[position]
                    val popup = TwoLevelFilterPopup(fragment.requireContext(), group.items)
                    popup.onItemSelectListener =
                        FilterAreaSelectCallback(
                            group,
                            fragment,
                            position
                        )
                    popup.setOnDismissListener(
                        FilterDismissListener(
                            group,
                            fragment,
                            position,
                            4
                        )
                    )
                    // requireView throws if the fragment has no view, so this relies on the tap
                    // arriving while the fragment is shown.
                    popup.toggle(fragment.requireView().findViewById(R.id.filter_line))
                } else {
                    val group = fragment.filters[position]
                    val popup = GridFilterPopup(fragment.requireContext(), group.items)
                    popup.onItemSelectListener =
                        FilterSelectCallback(
                            group,
                            fragment,
                            position
                        )
                    popup.setOnDismissListener(
                        PaperFilterDismissListener(
                            group,
                            fragment,
                            position,
                            1
                        )
                    )
                    popup.toggle(fragment.requireView().findViewById(R.id.filter_line))
                }
            }
        }
    }
}
