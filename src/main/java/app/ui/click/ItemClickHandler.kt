/*
 * Routes item clicks from BaseQuickAdapter lists to per-screen behaviour. The constructor's kind
 * picks a branch in onItemClick, and that branch casts owner to the type it expects, so the two
 * must be paired or a ClassCastException is thrown. Most branches rewrite selection flags on the
 * owner's list and refresh the adapter. Others navigate by route path, ARouter or an explicit
 * Intent, open a filter popup, or reload data. Kinds 0 to 8 each name a fixed owner type, and any
 * other value is treated as SetChapterFragment.
 */
package app.ui.click

import android.content.Context
import android.content.Intent
import android.view.View
import app.bean.ChapterSelection
import app.callback.Router
import app.galriza.SelectPopup
import app.listeners.ColumnPageIdExtractor
import app.paper.ui.FilterDismissListener2
import app.paper.ui.FilterDismissListener3
import app.paper.ui.FilterNameSetter
import app.paper.ui.FilterRenameCallback
import app.paper.ui.PoliticsPaperIdMapper
import app.popup.GridFilterPopup
import app.popup.TwoLevelFilterPopup
import com.callalio.common.bean.PoliticsPaperItemBean
import com.callalio.common.dialog.SwitchStageGradeSubjectDialog
import com.callalio.main.activity.UserInfoSubjectCollectActivity
import com.callalio.main.fragment.MeNewFragment
import com.callalio.paper.activity.EnglishReadDetailActivity
import com.callalio.paper.activity.PoliticsColumnDetailActivity
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.activity.paperinfozujuan.PaperInfoPageSelectActivity
import com.callalio.paper.bean.BasePagerConfigItem
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.fragment.EnglishColumnFragment
import com.callalio.paper.fragment.HistoryPaperFragment
import com.callalio.paper.fragment.SetChapterFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import org.greenrobot.eventbus.EventBus

// Shared item-click listener; [kind] selects which owner type handles the click.
class ItemClickHandler(
    private val owner: Any,
    private val kind: Int
) : OnItemClickListener {

    /**
     * Several branches index the owner's own list with position, so they assume that list lines up
     * with the adapter's data.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            // Single select: every subject is cleared before the clicked one is set. The whole
            // list is refreshed because the previously selected row also changes.
            0 -> {
                val dialog = owner as SwitchStageGradeSubjectDialog
                for (item in dialog.subjects!!) {
                    item!!.isSelected = false
                }
                dialog.subjects!![position]!!.isSelected = true
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val activity = owner as UserInfoSubjectCollectActivity
                // A null or empty list returns before any flag or adapter change.
                val subjects = activity.subjects ?: return
                if (subjects.isEmpty()) return
                for (item in subjects) {
                    item!!.isSelected = false
                }
                val selectedSubject = subjects[position]!!
                selectedSubject.isSelected = true
                val idStr = selectedSubject.id
                // subjectId and subjectName are replaced only when the clicked subject has a
                // non-empty id. Otherwise the row still shows as selected, but the earlier values
                // stay.
                if (!idStr.isNullOrEmpty()) {
                    activity.subjectId = idStr.toInt()
                    activity.subjectName = selectedSubject.name ?: ""
                }
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val fragment = owner as MeNewFragment
                // Only positions 0 to 4 do anything. Each opens its screen when logged in. When
                // logged out, each stores its own pendingAction code and calls openMainTab(false)
                // instead.
                if (position >= fragment.functionItems.size) return
                when (position) {
                    0 -> {
                        if (fragment.isLoggedIn) {
                            fragment.openIndividualQuestions(0)
                        } else {
                            fragment.pendingAction = 8
                            fragment.openMainTab(false)
                        }
                    }
                    1 -> {
                        if (fragment.isLoggedIn) {
                            Router.navigate("/me/MyDownloadActivity")
                        } else {
                            fragment.pendingAction = 2
                            fragment.openMainTab(false)
                        }
                    }
                    2 -> {
                        if (fragment.isLoggedIn) {
                            Router.navigate("/paper/MyHistoryActivity")
                        } else {
                            fragment.pendingAction = 9
                            fragment.openMainTab(false)
                        }
                    }
                    3 -> {
                        if (fragment.isLoggedIn) {
                            Router.navigate("/homework/OnlineTestActivity")
                        } else {
                            fragment.pendingAction = 23
                            fragment.openMainTab(false)
                        }
                    }
                    4 -> {
                        if (fragment.isLoggedIn) {
                            Router.navigate("/paper/MyPaperInfoActivity")
                        } else {
                            fragment.pendingAction = 25
                            fragment.openMainTab(false)
                        }
                    }
                }
            }
            3 -> {
                // Passes the clicked item to the popup's callback through the onItemSelected
                // extension at the end of this file.
                val popup = owner as SelectPopup<Any?>
                popup.onItemClick.onItemSelected(popup.items[position])
                popup.adapter.notifyDataSetChanged()
            }
            4 -> {
                val activity = owner as PoliticsColumnDetailActivity
                val paperBean = activity.paperList[position]
                // Every paper's id is joined with commas, so three papers give "a,b,c". The
                // clicked position goes along as index, and show_official is true only when
                // official equals 1.
                val paperIds = activity.paperList.joinToString(",", transform = PoliticsPaperIdMapper)
                ARouter.getInstance()
                    .build("/paper/EnglishReadDetailActivity")
                    .withInt("index", position)
                    .withBoolean("show_official", paperBean.official == 1)
                    .withString("PAPER_IDS", paperIds)
                    .withString("english_column_type", activity.politicsType)
                    .navigation()
            }
            5 -> {
                val activity = owner as QuesCompilationActivity
                // The clicked group is marked selected and only its row is redrawn before the
                // popup opens.
                activity.filterGroups[position].isSelected = true
                adapter.notifyItemChanged(position)

                // A struct of 1 picks the two-level popup with rename and dismiss callbacks. Any
                // other value picks the grid popup. Both are toggled against the same cached
                // anchor view.
                if (activity.filterGroups[position].struct == 1) {
                    val struct = activity.filterGroups[position]
                    val popup = TwoLevelFilterPopup(activity, struct.items)
                    popup.listener = FilterRenameCallback(struct, activity, position)
                    popup.setOnDismissListener(FilterDismissListener2(struct, activity, position, 1))
                    popup.toggle(activity.findCachedViewById(2131296895))
                } else {
                    val struct = activity.filterGroups[position]
                    val popup = GridFilterPopup(activity, struct.items)
                    popup.listener = FilterNameSetter(struct, activity, position)
                    popup.setOnDismissListener(FilterDismissListener3(struct, activity, position))
                    popup.toggle(activity.findCachedViewById(2131296895))
                }
            }
            6 -> {
                val activity = owner as PaperInfoPageSelectActivity
                if (position >= activity.categoryItems.size) return
                // The item comes from the adapter but the clearing loop walks categoryItems. When
                // the item is one of those, the loop has just cleared it, so the toggle always
                // leaves it selected.
                val outCounter = adapter.getItem(position) as BasePagerConfigItem
                for (item in activity.categoryItems) {
                    item.selected = false
                }
                outCounter.selected = !outCounter.selected
                adapter.notifyDataSetChanged()
            }
            7 -> {
                val fragment = owner as EnglishColumnFragment
                // Builds the same comma-joined id list as kind 4 and starts the detail screen with
                // an explicit Intent, without a show_official extra.
                val paperIds = fragment.items.joinToString(",") { ColumnPageIdExtractor(it).toString() }
                val context: Context = fragment.requireContext()
                val columnType = fragment.columnType
                val intent = Intent(context, EnglishReadDetailActivity::class.java)
                intent.putExtra("index", position)
                intent.putExtra("PAPER_IDS", paperIds)
                intent.putExtra("english_column_type", columnType)
                context.startActivity(intent)
            }
            8 -> {
                val fragment = owner as HistoryPaperFragment
                val filterBean = fragment.filterBean
                if (filterBean != null) {
                    // Only the previously selected row and the clicked row are redrawn. When
                    // nothing was selected, indexOfFirst gives -1 and the clearing step is
                    // skipped.
                    val currentIndex = filterBean.items?.indexOfFirst { it.isSelected }
                    if (currentIndex != null && currentIndex >= 0) {
                        filterBean.items?.get(currentIndex)?.isSelected = false
                        fragment.filterAdapter.notifyItemChanged(currentIndex)
                    }
                    filterBean.items?.get(position)?.isSelected = true
                    fragment.filterAdapter.notifyItemChanged(position)
                    // The filter becomes the clicked item's id as a string, or null when items is
                    // missing.
                    fragment.typeGroupFilter = filterBean.items?.get(position)?.id?.toString()
                }
                // Paging restarts from page 1 and papers are requested again, even when filterBean
                // is null.
                fragment.pageIndex = 1
                fragment.requestPapers()
            }
            else -> {
                val fragment = owner as SetChapterFragment
                // The bounds check uses chapterAdapter's data while the node is read from the
                // adapter passed in, so the two are expected to be the same list.
                if (position < 0 || position >= fragment.chapterAdapter.data.size) return
                val chapterNode = adapter.getItem(position) as ChapterNode
                if (chapterNode.isLeaf) {
                    chapterNode.isSelected = !chapterNode.isSelected
                    // The payload lets the adapter do a partial rebind of this row. Parent flags
                    // are then recomputed and the change is pushed down before the event is built.
                    adapter.notifyItemChanged(position, 111)
                    fragment.updateParentSelection(chapterNode)
                    if (chapterNode.isLeaf) {
                        fragment.propagateSelection(chapterNode)
                    }
                    // The event is posted only when currentQuesNum is set, and it carries that
                    // number minus one, so "5" becomes 4.
                    fragment.currentQuesNum?.let { quesNum ->
                        EventBus.getDefault().post(
                            ChapterSelection(
                                fragment.collectSelectedNodes(fragment.chapterNodes),
                                quesNum.toInt() - 1,
                                fragment.selectedTextbook,
                                fragment.chapterNodes
                            )
                        )
                    }
                } else {
                    // A non-leaf node is not toggled here; its handling is left to onNodeClick.
                    fragment.onNodeClick(chapterNode, position)
                }
            }
        }
    }
}

/** Hands the item to SelectPopup's item callback, under the name the popup kind calls it by. */
private fun <T> ((T) -> Unit).onItemSelected(item: T) = invoke(item)
