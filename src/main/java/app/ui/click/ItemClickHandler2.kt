/*
 * One item-click listener serves many lists. kind picks the branch, and target is cast to the type
 * that branch expects, so the two must be created in agreement or the cast throws. Branches follow
 * three patterns. Single-select branches clear every flag, set the clicked one and refresh the
 * adapter. Navigation branches open a detail screen for the clicked row. Filter branches mark a
 * filter and toggle a popup anchored at filter_line. kind values 0 to 9 are handled explicitly,
 * and every other value falls through to the textbook popup branch.
 */
package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import adapter.listener.ItemSelectListener
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.filter.StageSubjectPopup
import app.listeners.EliteDetailOptionCallback
import app.listeners.EliteFilterSelectCallback
import app.listeners.FilterBeanType
import app.paper.ui.FilterDismissListener
import app.paper.ui.FilterItemCallback
import app.paper.ui.FilterItemResetCallback
import app.paper.ui.MultiPageFilterDismissListener
import app.paper.ui.PaperItemIdMapper
import app.playback.JsonUtils
import app.popup.FilterPopupWindow
import app.popup.GridFilterPopup
import app.popup.TextbookPopupWindow
import app.popup.TwoLevelFilterPopup
import app.router.RouterHelper
import com.alibaba.android.arouter.facade.Postcard
import com.callalio.common.bean.PaperBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog
import com.callalio.main.activity.UserInfoSubjectCollectActivity
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.activity.EssayActivity
import com.callalio.paper.activity.PaperDetailActivity
import com.callalio.paper.activity.QuesDetailActivity
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.fragment.EliteDetailFragment
import com.callalio.paper.fragment.SearchPaperFragment
import java.lang.reflect.Type

class ItemClickHandler2(
    val target: Any?,  // 目标对象
    val kind: Int,
) : ItemSelectListener {

    /**
     * position is used as an index into the target's own list, except in kind 6, so that list must
     * match the adapter's rows in order and size. The !! operators throw on a null list or
     * element.
     */
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Grade single-select. It refreshes the whole adapter because the previously selected
            // row also changes.
            0 -> {
                    val switchDialog = target as SwitchStageGradeSubjectDialog
                    switchDialog.gradeList!!.forEach { it!!.selected = false }
                    switchDialog.gradeList!![position]!!.selected = true
                    adapter.notifyDataSetChanged()

            }
            // Stores the clicked stage and pushes its child list into the subject adapter, so the
            // second column shows that stage's subjects. No selected flags are changed here.
            1 -> {
                    val stageSubjectPopup = target as StageSubjectPopup
                    val selectedStageItem: StageSubjectConditionBean = stageSubjectPopup.stageList[position]
                    adapter.notifyDataSetChanged()
                    stageSubjectPopup.selectedStage = selectedStageItem
                    stageSubjectPopup.subjectAdapter.updateData(selectedStageItem.list)

            }
            // Same single-select as kind 0, but it also records the grade id in selectGrade. A
            // null id leaves selectGrade null.
            2 -> {
                    val userActivity = target as UserInfoSubjectCollectActivity
                    userActivity.gradeList!!.forEach { it!!.selected = false }
                    val grade = userActivity.gradeList!![position]!!
                    grade.selected = true
                    userActivity.selectGrade = grade.id?.toInt()
                    adapter.notifyDataSetChanged()

            }
            // Here target is the paper list itself. The router opens the paper detail screen with
            // PAPER_ID set to the clicked paper's id. A null list throws at the !!.
            3 -> {
                        val os = target as ArrayList<PaperBean>?
                        val postcard: Postcard = RouterHelper.getInstance().build("/paper/PaperDetailActivity")
                        val bean = os!![position]
                        postcard.withInt("PAPER_ID", bean.id).navigation()

            }
            // Marks the clicked filter selected and redraws only that row. struct 1 opens a
            // two-level popup; any other value opens a grid popup. Both get callbacks that hold
            // the filter, the activity and the position, so the row can be updated after a choice
            // or a dismiss.
            4 -> {
                    val chapterActivity = target as ChapterSelectQuesActivity
                    chapterActivity.filterItems[position].selected = true
                    adapter.notifyItemChanged(position)
                    if (chapterActivity.filterItems[position].struct == 1) {
                        val filter = chapterActivity.filterItems[position]
                        TwoLevelFilterPopup(chapterActivity, filter.items).apply {
                            listener = FilterItemResetCallback(filter, chapterActivity, position)
                            setOnDismissListener(FilterDismissListener(filter, chapterActivity, position, 0))
                        }.toggle(chapterActivity.findViewById<View>(R.id.filter_line))
                    } else {
                        val filter = chapterActivity.filterItems[position]
                        GridFilterPopup(
                            chapterActivity,
                            filter.items
                        ).apply {
                            listener = FilterItemCallback(filter, chapterActivity, position)
                            setOnDismissListener(MultiPageFilterDismissListener(filter, chapterActivity, position, 0))
                        }.toggle(chapterActivity.findViewById<View>(R.id.filter_line))
                    }


            }
            // Every essay is mapped by PaperItemIdMapper and joined with commas, and the clicked
            // index is passed along. Example: if the mapper yields 11, 12 and 13 and the second
            // row is clicked, QUESTION_ID is "11,12,13" and index is 1.
            5 -> {
                    val essayActivity = target as EssayActivity
                    val qus = essayActivity.essayList.joinToString(separator = ",", transform = PaperItemIdMapper.INSTANCE)
                    val subjectId = essayActivity.subjectId
                    val quesTitle = essayActivity.getString(R.string.essay)
                    // 以装箱后的 Integer 形式存入
                    val index: Int? = position
                    val intent = Intent(essayActivity, QuesDetailActivity::class.java).apply {
                        putExtra("QUESTION_ID", qus)
                        putExtra("subject_id", subjectId)
                        putExtra("QUES_TITLE", quesTitle)
                        putExtra("index", index)
                        putExtra("DOWNLOAD_TYPE", "COLUMN")
                    }
                    essayActivity.startActivity(intent)

            }
            // Clicks at positions at or beyond difficultyItems.size are ignored. The item is read
            // from the adapter rather than from difficultyItems, and every difficulty flag is
            // cleared before the item's flag is flipped.
            6 -> {
                    val pageSelectActivity = target as PaperInfoPageSelectActivity
                    if (position < pageSelectActivity.difficultyItems.size) {
                        val item = adapter.getItem(position) as BasePagerConfigItem
                        pageSelectActivity.difficultyItems.forEach {
                            it.selected = false
                        }
                        item.selected = !item.selected
                        adapter.notifyDataSetChanged()
                    }

            }
            // Fragment version of kind 4, passing 3 as the last dismiss-listener argument. If the
            // fragment has no context, the click only marks the filter and redraws its row, and no
            // popup opens. requireView throws if the fragment's view is gone.
            7 -> {
                    val currentFragment = target as EliteDetailFragment
                    currentFragment.filters[position].selected = true
                    adapter.notifyItemChanged(position)
                    if (currentFragment.filters[position].struct == 1) {
                        val filter = currentFragment.filters[position]
                        val context = currentFragment.context
                        if (context != null) {
                            TwoLevelFilterPopup(context, filter.items).apply {
                                listener = EliteDetailOptionCallback(
                                    filter,
                                    currentFragment,
                                    position
                                )
                                setOnDismissListener(
                                    MultiPageFilterDismissListener(
                                        filter,
                                        currentFragment,
                                        position,
                                        3
                                    )
                                )
                            }.toggle(currentFragment.requireView().findViewById<View>(R.id.filter_line))
                        }
                    } else {
                        val filter = currentFragment.filters[position]
                        val type: Type = FilterBeanType().type
                        JsonUtils.toJson(filter, type)
                        val context = currentFragment.context
                        if (context != null) {
                            GridFilterPopup(
                                context,
                                filter.items
                            ).apply {
                                listener = EliteFilterSelectCallback(
                                    filter,
                                    currentFragment,
                                    position
                                )
                                setOnDismissListener(
                                    FilterDismissListener(
                                        filter,
                                        currentFragment,
                                        position,
                                        3
                                    )
                                )
                            }.toggle(currentFragment.requireView().findViewById<View>(R.id.filter_line))
                        }
                    }


            }
            // Opens the detail screen for the clicked paper, passing null as the third argument.
            // requireContext throws if the fragment is detached.
            8 -> {
                    val fragment = target as SearchPaperFragment
                    val paperBean = fragment.paperList[position]
                    PaperDetailActivity.start(fragment.requireContext(), paperBean.id, null)

            }
            // Filter popup single-select. With a listener set, only the clicked item stays
            // selected and the listener gets its position and name. The popup is dismissed whether
            // or not a listener exists.
            9 -> {
                val filterPopupWindow = target as FilterPopupWindow
                if (filterPopupWindow.listener != null) {
                    for (item in filterPopupWindow.filterItems) {
                        item.selected = false
                    }
                    val cur = filterPopupWindow.filterItems[position]
                    cur.selected = true
                    filterPopupWindow.listener?.onItemSelected(position, cur.name)
                }
                filterPopupWindow.dismiss()
                return
            }
            else -> {
                    // Every unhandled kind lands here, and target must be a TextbookPopupWindow.
                    // Only the clicked textbook stays checked, and the listener receives the whole
                    // list.
                    val textbookPopupWindow = target as TextbookPopupWindow
                    if (textbookPopupWindow.selectionListener != null) {
                        for (textbook in textbookPopupWindow.textbookList) {
                            textbook.checked = false
                        }
                        textbookPopupWindow.textbookList[position].checked = true
                        textbookPopupWindow.selectionListener!!.onTextbookSelected(textbookPopupWindow.textbookList)
                    }
                    (textbookPopupWindow.rootView.parent as ViewGroup).removeView(textbookPopupWindow.rootView)
            }

        }
    }
}
