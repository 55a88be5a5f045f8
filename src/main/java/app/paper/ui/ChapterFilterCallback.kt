/*
 * Handles the filter-options response for the chapter question screen. Each returned group is
 * routed by isInMore into the activity's basketFilterItems or filterItems, and selections are then
 * re-applied from the activity's areaId, gradesId, yearsId and the other id strings. The callback
 * writes straight into the activity's lists, pending fields and filterAdapter, so those must exist
 * when the response arrives. Both onSuccess and showToast end by calling
 * ChapterSelectQuesActivity.loadQuestionsByKnowledge, so the question load starts on either path.
 */
package app.paper.ui

import android.view.View
import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.paper.ui.FilterBindings.applyItemToFilter
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.FilterBean

/**
 * Keeps only the activity; every list, field and view it changes belongs to that activity.
 */
internal class ChapterFilterCallback(private val activity: ChapterSelectQuesActivity) : BaseApiCallback() {

    override fun onSuccess(result: Any) {
        // The cast checks only the outer RetrofitBaseBean type; the List<FilterBean> element type
        // is erased, so a payload of another element type fails only when an element is first
        // used.
        val bean = result as RetrofitBaseBean<List<FilterBean>>
        if (bean.data != null) {
            // The lists are not cleared here, so each response's groups are appended to whatever
            // they already hold.
            bean.data?.forEach {
                if (it.isInMore) {
                    // Within a more-group, the group with id 2 is first reselected from areaId:
                    // with areaId "15", only the item whose id prints as "15" stays selected and
                    // the rest are cleared.
                    it.items.forEach { item ->
                        if (it.id == 2 && !activity.areaId.isNullOrEmpty()) {
                            item.isSelected = item.id.toString() == activity.areaId
                        }
                        if (item.isSelected) {
                            // The selected item's id is stored by group id: group 1 to
                            // pendingCount, 6 to pendingIndex, 2 to pendingFlag, other groups
                            // nothing. With several selected items in one group, the last in list
                            // order wins. These values are taken before the queryName pass below,
                            // so for groups other than id 2 they reflect the selection as
                            // received.
                            when (it.id) {
                                1 -> {
                                    activity.pendingCount = item.id
                                }
                                6 -> {
                                    activity.pendingIndex = item.id
                                }
                                2 -> {
                                    activity.pendingFlag = item.id
                                }
                                else -> {
                                }
                            }
                        }
                        // Every item of a more-group gets a back-reference to its group, whether
                        // or not it is selected.
                        item.parentNode = it
                    }
                    activity.basketFilterItems.add(it)
                } else {
                    activity.filterItems.add(it)
                }
            }
            // The more-filter button (tv3) is shown only when at least one more-group arrived.
            if (activity.basketFilterItems.isEmpty()) {
                activity.findViewById<TextView>(R.id.tv3).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.tv3).visibility = View.VISIBLE
                // Second pass: for each more-group whose queryName has a non-empty id on the
                // activity, an item stays selected only if id.toString() equals that string, so if
                // none match, none are selected. A null or empty id leaves the group as received.
                activity.basketFilterItems.forEach {
                    if (it.queryName == "areas" && !activity.areaId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.areaId
                        }
                    }
                    if (it.queryName == "grades" && !activity.gradesId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.gradesId
                        }
                    }
                    if (it.queryName == "years" && !activity.yearsId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.yearsId
                        }
                    }
                    if (it.queryName == "types" && !activity.typesId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.typesId
                        }
                    }
                    if (it.queryName == "diffs" && !activity.diffsId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.diffsId
                        }
                    }
                    if (it.queryName == "tags" && !activity.tagsId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.tagsId
                        }
                    }
                    if (it.queryName == "sources" && !activity.sourcesId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.sourcesId
                        }
                    }
                    if (it.queryName == "orderBy" && !activity.orderById.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.orderById
                        }
                    }
                    if (it.queryName == "levels" && !activity.levelsId.isNullOrEmpty()) {
                        it.items.forEach {
                            it.isSelected = it.id.toString() == activity.levelsId
                        }
                    }

                }
            }
            // Refreshes the whole main filter bar once before the per-group edits below, each of
            // which also calls notifyItemChanged for the group it touches.
            activity.filterAdapter.notifyDataSetChanged()
            if (!activity.areaId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("areas" == activity.filterItems[i].queryName) {
                        // a matching child ends the scan over the remaining items
                        run items@{
                            // Parents with children are matched through their children. Each
                            // non-matching child clears itself and its parent; the first match
                            // sets the group's name to that child's placeholder, selects child and
                            // parent, and stops. Example: items A (children x, y) and flat B,
                            // areaId equal to y's id: x clears A and x, y selects A and y, and B
                            // is never visited, keeping its earlier state.
                            activity.filterItems[i].items.forEach {
                                if (!it.children.isNullOrEmpty()) {
                                    it.children?.forEach { child ->
                                        if (child.id.toString() == activity.areaId) {
                                            activity.filterItems[i].name = child.placeholder
                                            child.isSelected = true
                                            it.isSelected = true
                                            return@items
                                        } else {
                                            it.isSelected = false
                                            child.isSelected = false
                                        }
                                    }

                                } else if (it.id.toString() == activity.areaId) {
                                    // A flat item whose id matches is passed to applyItemToFilter
                                    // with its group and true; unlike the child case, the scan
                                    // goes on over the remaining items.
                                    applyItemToFilter(it, activity.filterItems[i], true)
                                } else {
                                    it.isSelected = false
                                }
                            }
                        }
                        // Runs even when the scan stopped early, because return@items leaves only
                        // the run block.
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }

            // Flat groups: every item not matching gradesId is cleared and the match goes to
            // applyItemToFilter. The loop covers all indices, so each group with this queryName is
            // updated.
            if (!activity.gradesId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("grades" == activity.filterItems[i].queryName) {
                        activity.filterItems[i].items.forEach {
                            if (it.id.toString() == activity.gradesId) {
                                applyItemToFilter(it, activity.filterItems[i], true)
                            } else {
                                it.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }
            // yearsId follows the same flat pattern as grades.
            if (!activity.yearsId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("years" == activity.filterItems[i].queryName) {
                        activity.filterItems[i].items.forEach {
                            if (it.id.toString() == activity.yearsId) {
                                applyItemToFilter(it, activity.filterItems[i], true)
                            } else {
                                it.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }
            // types is handled like areas: children are searched first and the first matching
            // child ends the scan.
            if (!activity.typesId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("types" == activity.filterItems[i].queryName) {
                        // a matching child ends the scan over the remaining items
                        run items@{
                            activity.filterItems[i].items.forEach {
                                if (!it.children.isNullOrEmpty()) {
                                    it.children?.forEach { child ->
                                        if (child.id.toString() == activity.typesId) {
                                            activity.filterItems[i].name = child.placeholder
                                            child.isSelected = true
                                            it.isSelected = true
                                            return@items
                                        } else {
                                            it.isSelected = false
                                            child.isSelected = false
                                        }
                                    }
                                } else if (it.id.toString() == activity.typesId) {
                                    applyItemToFilter(it, activity.filterItems[i], true)
                                } else {
                                    it.isSelected = false
                                }
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }

            // sources, orderBy and levels below use the flat pattern; diffs and tags have no step
            // for filterItems, so their ids reach only the more-groups above.
            if (!activity.sourcesId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("sources" == activity.filterItems[i].queryName) {
                        activity.filterItems[i].items.forEach {
                            if (it.id.toString() == activity.sourcesId) {
                                applyItemToFilter(it, activity.filterItems[i], true)
                            } else {
                                it.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }
            if (!activity.orderById.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("orderBy" == activity.filterItems[i].queryName) {
                        activity.filterItems[i].items.forEach {
                            if (it.id.toString() == activity.orderById) {
                                applyItemToFilter(it, activity.filterItems[i], true)
                            } else {
                                it.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }
            if (!activity.levelsId.isNullOrEmpty()) {
                for (i in activity.filterItems.indices) {
                    if ("levels" == activity.filterItems[i].queryName) {
                        activity.filterItems[i].items.forEach {
                            if (it.id.toString() == activity.levelsId) {
                                applyItemToFilter(it, activity.filterItems[i], true)
                            } else {
                                it.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(i)
                    }
                }
            }
        } else {
            // With null data the lists and adapter are left untouched and only the error dialog is
            // shown; the question load below still runs.
            activity.createDialogType3(activity.getString(R.string.network_data_error))
        }
        // Runs after all the filter state above has been written, on both the data and the
        // null-data path.
        ChapterSelectQuesActivity.loadQuestionsByKnowledge(activity)
    }

    /**
     * Dismisses the loading dialog before showing the message, then starts the question load just
     * as onSuccess does.
     */
    override fun showToast(text: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(text)
        ChapterSelectQuesActivity.loadQuestionsByKnowledge(activity)
    }
}
