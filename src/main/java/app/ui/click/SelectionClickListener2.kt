/*
 * Handles item clicks from several list adapters, choosing the work by a type code. The
 * constructor's target is cast to the class that matches type (0 to 9, and any other value means
 * TwoLevelFilterPopup), so a wrong pairing throws ClassCastException. Each branch updates
 * selection flags on the target's data, notifies the adapter, and then refreshes dependent lists,
 * navigates, opens a filter popup anchored to R.id.filter_line, or reports the chosen filter to
 * the popup's listener and dismisses it. All state lives on the target; this class keeps only the
 * target and the code.
 */
package app.ui.click

import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import android.view.View
import app.listeners.SearchPaperFilterSelectCallback
import app.listeners.SearchQuesOptionCallback
import app.listeners.SearchQuesOptionCallbackAlt
import app.paper.ui.EssayFilterNameListener
import app.paper.ui.EssayFilterSelectListener
import app.paper.ui.FilterDismissListener
import app.paper.ui.MultiPageFilterDismissListener
import app.popup.GridFilterPopup
import app.popup.TwoLevelFilterPopup
import com.callalio.common.bean.PaperBean
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog
import com.callalio.common.dialog.SwitchSubjectDialog
import com.callalio.main.activity.UserInfoSubjectCollectActivity
import com.callalio.main.fragment.ZujuanFragment
import com.callalio.paper.R
import com.callalio.paper.activity.EssayActivity
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.FilterBean
import com.callalio.paper.fragment.SearchPaperFragment
import com.callalio.paper.fragment.SearchQuesFragment
import listener.ItemSelectListener
import router.Navigator

class SelectionClickListener2(val target: Any, val type: Int) :ItemSelectListener{
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when(type){
            0->{ //点击章节选择
                target as ChapterSelectDialog
                // indexOfFirst returns -1 when nothing is selected yet, and the guard keeps that
                // value from indexing the list.
                val selectedPosition = target.textBookList.indexOfFirst { it.selected }
                if (selectedPosition > -1) {
                    target.textBookList[selectedPosition].selected = false
                }
                val selected = target.textBookList[position]
                selected.selected = true
                // 刷新选中状态
                target.textBookAdapter.notifyItemChanged(selectedPosition)
                target.textBookAdapter.notifyItemChanged(position)

                target.currentTextBook = selected
                target.titleView.text = "${target.currentVersion.name}${target.currentTextBook?.name}"

                // Hides the version picker, shows the chapter list and then hands the textbook to
                // the optional callback.
                target.versionLayout.visibility = View.GONE
                target.chapterRecyclerView.visibility = View.VISIBLE

                target.onTextBookSelected?.invoke(selected)
            }
            1->{ //切换学段学科年级弹窗
                target as SwitchStageGradeSubjectDialog
                // Clears every stage flag before marking the clicked one, so one stage stays
                // selected. The !! calls throw if the list or an entry is null.
                target.stages!!.forEach { it!!.selected = false }
                val stage = target.stages!![position]!!
                stage.selected = true
                adapter.notifyDataSetChanged()

                // Subjects and grades are replaced with the clicked stage's own lists, and a stage
                // without them leaves the lists empty.
                target.subjects?.clear()
                stage.subjects?.let {
                    target.subjects!!.addAll(it)
                }
                target.subjectAdapter.notifyDataSetChanged()

                target.grades?.clear()
                stage.grades?.let {
                    target.grades?.addAll(it)
                }

                // target.stageId is compared in string form, so a stage id "3" matches a stored 3.
                // A null stored id becomes "null" and counts as a different stage.
                if (stage.stageId != "${target.stageId}") {
                    // 切换学段时，默认选择第一个年级
                    target.grades?.forEachIndexed { index, grade ->
                        grade.selected = index == 0
                    }
                    // 身份为2或3时，默认选择第一个学科
                    if (target.identityId == 2 || target.identityId == 3) {
                        target.subjects?.forEachIndexed { index, subject ->
                            subject.selected = index == 0
                        }
                    }
                } else {
                    // For the same stage, this restores the grade whose id matches the stored
                    // gradeId, again compared in string form.
                    target.grades?.forEach { grade ->
                        grade.selected = "${target.gradeId}" == grade.id
                    }
                }
                target.gradeAdapter.notifyDataSetChanged()
            }
            2->{ //切换学科弹窗
                target as SwitchSubjectDialog
                // Works as a single choice: every checked flag is cleared, then the clicked
                // subject is checked and the whole list is rebound.
                target.subjects!!.forEach { it!!.checked = false }
                val subjectVO = target.subjects!![position]!!
                subjectVO.checked = true
                adapter.notifyDataSetChanged()
            }
            3->{ //切换学段
                target as UserInfoSubjectCollectActivity
                target.stages!!.forEach { it!!.selected = false }
                val stage = target.stages!![position]!!
                stage.selected = true
                 // Copies stageId and stageName only when the id is non-empty. toInt throws
                 // NumberFormatException on a non-numeric id.
                 if (!(stage.stageId.isNullOrEmpty())) {
                    target.stageId = stage.stageId?.toInt()
                    target.stageName = stage.stageName ?: ""
                }
                adapter.notifyDataSetChanged()

                target.subjects?.clear()
                stage.subjects?.let {
                    target.subjects?.addAll(it)
                }
                target.subjectAdapter.notifyDataSetChanged()

                target.grades?.clear()
                stage.grades?.let {
                    target.grades?.addAll(it)
                }
                target.gradeAdapter.notifyDataSetChanged()

                // 身份为2或3时，默认取第一个学科的id
                if (target.identityId == 2 || target.identityId == 3) {
                    // Takes the first subject's id only when the list and the id are non-empty.
                    // For example, a first id of "12" sets subjectId to 12; otherwise subjectId
                    // keeps its old value.
                    if (!target.subjects.isNullOrEmpty()) {
                        val subjectId = target.subjects?.get(0)?.id
                        if(!subjectId.isNullOrEmpty()){
                            target.subjectId = subjectId.toInt()
                        }
                    }
                }
            }
            4->{ //点击试卷列表
                target as ZujuanFragment
                // position indexes subjectList directly, so the adapter must show that list in the
                // same order.
                val paper = target.subjectList[position]
                // 跳转到试卷详情页
                Navigator.navigate("/paper/PaperDetailActivity", "PAPER_ID", paper.id)
            }
            5->{ //作文搜索筛选回调
                target as EssayActivity
                // Marks the filter tab as active before its popup opens. The dismiss listener gets
                // the same bean, position and mode 1.
                target.selectedFilters[position].selected = true
                adapter.notifyItemChanged(position)
                // struct 1 opens the two-level popup with EssayFilterSelectListener. Any other
                // value opens the grid popup with the name listener and the multi-page dismiss
                // listener.
                if (target.selectedFilters[position].struct == 1) {
                    target.selectedFilters[position].let {
                        val popup = TwoLevelFilterPopup(target, it.items)
                        popup.listener = EssayFilterSelectListener(it, target, position)
                        popup.setOnDismissListener(FilterDismissListener(it, target, position, 1))
                        popup.toggle(target.findViewById<View>(R.id.filter_line))
                    }
                } else {
                    target.selectedFilters[position].let {
                        val popup = GridFilterPopup(target, it.items)
                        popup.listener = EssayFilterNameListener(it, target, position)
                        popup.setOnDismissListener(MultiPageFilterDismissListener(it, target, position, 1))
                        popup.toggle(target.findViewById<View>(R.id.filter_line))
                    }
                }
            }
            6->{ //点击页面配置项
                target as PaperInfoPageSelectActivity
                // Clicks past the end of orderByItems are ignored. The item itself is read from
                // the adapter, so the adapter's data and orderByItems must stay in step.
                if (position < target.orderByItems.size) {
                    val item = adapter.getItem(position) as BasePagerConfigItem
                    // Position 2 also loads homework filters when none are cached yet; otherwise
                    // it opens the province dialog at once.
                    if (position == 2) {
                        if (target.filterItems.isEmpty()) {
                            target.filterViewModel.loadHomeworkFilters()
                        } else {
                            target.showProvinceDialog()
                        }
                    }
                    // Clears every order flag before toggling the clicked item, then rebinds all
                    // rows.
                    target.orderByItems.forEach { i -> i.selected = false }
                    item.selected = !item.selected
                    adapter.notifyDataSetChanged()
                }
            }
            7->{ //搜索试卷筛选回调
                target as SearchPaperFragment
                // Follows the same flow as the essay branch but from a fragment. requireContext
                // and requireView throw IllegalStateException if the fragment is detached or has
                // no view. The dismiss mode is 4.
                target.filterList[position].selected = true
                adapter.notifyItemChanged(position)
                target.filterList[position].let {
                    val popup = GridFilterPopup(target.requireContext(), it.items)
                    popup.listener = SearchPaperFilterSelectCallback(target, it, position)
                    popup.setOnDismissListener(MultiPageFilterDismissListener(it, target, position, 4))
                    popup.toggle(target.requireView().findViewById<View>(R.id.filter_line))
                }
            }
            8->{ //搜索试题筛选回调
                target as SearchQuesFragment
                target.filterBeans[position].selected = true
                adapter.notifyItemChanged(position)
                // Uses mode 5. Here the two-level popup pairs with the multi-page dismiss listener
                // and the grid popup with the plain one, the reverse of the essay branch.
                if (target.filterBeans[position].struct == 1) {
                    target.filterBeans[position].let {
                        val popup = TwoLevelFilterPopup(target.requireContext(), it.items)
                        popup.listener = SearchQuesOptionCallback(target, it, position)
                        popup.setOnDismissListener(MultiPageFilterDismissListener(it, target, position, 5))
                        popup.toggle(target.requireView().findViewById<View>(R.id.filter_line))
                    }
                } else {
                    target.filterBeans[position].let {
                        val popup = GridFilterPopup(target.requireContext(), it.items)
                        popup.listener = SearchQuesOptionCallbackAlt(target, it, position)
                        popup.setOnDismissListener(FilterDismissListener(it, target, position, 5))
                        popup.toggle(target.requireView().findViewById<View>(R.id.filter_line))
                    }
                }
            }
            9->{ //点击筛选弹窗选项
                target as GridFilterPopup
                // Without a listener, nothing is marked and the popup simply closes.
                if (target.listener != null) {
                    target.items?.forEach { bannerBean ->
                        bannerBean?.selected = false
                    }
                    // get throws IndexOutOfBoundsException for a position outside items. A null
                    // entry skips the callback, but the popup still closes.
                    val firstLevelFilterBean = target.items?.get(position)
                    if (firstLevelFilterBean != null) {
                        firstLevelFilterBean.selected = true
                        val filterId = firstLevelFilterBean.id
                        val filterName = firstLevelFilterBean.placeholder
                        // Reports the item's id and uses its placeholder as the display name.
                        target.listener?.onFilterSelected(filterId, filterName)
                    }
                }
                target.dismiss()
            }
            else ->{ //点击两级筛选弹窗选项
                // Any type outside 0 to 9 arrives here. The !! in the loop throws if the
                // second-level list holds a null entry.
                target as TwoLevelFilterPopup
                if (target.listener != null) {
                    target.secondLevelItems.forEach { bannerBean ->
                        bannerBean!!.selected = false
                    }
                    val firstLevelFilterBean = target.secondLevelItems[position]
                    firstLevelFilterBean.selected = true
                    val filterId = firstLevelFilterBean.id
                    val filterName = firstLevelFilterBean.placeholder
                    // Calls onItemSelected, not onFilterSelected as the grid popup does, and
                    // dismiss follows on every click.
                    target.listener!!.onItemSelected(filterId, filterName)
                }
                target.dismiss()
            }
        }
    }
}
