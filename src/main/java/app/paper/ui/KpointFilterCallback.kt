/*
 * Consumes the filter-options response for KpointSelectQuesActivity and turns it into the screen's
 * filter state before questions are loaded. Each FilterBean goes into filterItems when isInMore is
 * true, otherwise into filterGroups. Item selections are then forced to match the activity's
 * preset strings (areaId, grades, years and others), comparing each item id by its string form.
 * Groups in filterItems also supply pendingCount, pendingOffset and spareIndex from their selected
 * item. Only after the adapter has been notified is loadQuestions called; a response without data
 * shows a fetch-failed dialog instead.
 */
package app.paper.ui

import android.view.View
import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.FilterBean

class KpointFilterCallback(
    private val activity: KpointSelectQuesActivity
) : BaseApiCallback() {
    /**
     * Hides the loading dialog first, then shows msg through the activity's createDialogType3.
     */
    override fun showToast(msg: String) {
        LoadingDialogs.hide()
        activity.createDialogType3(msg)
    }

    override fun onSuccess(bean: Any) {
        // Generic types are erased at runtime, so the cast only checks for RetrofitBaseBean. A
        // bean of another class throws ClassCastException here, while wrong element types would
        // fail only later, when FilterBean fields are read.
        @Suppress("UNCHECKED_CAST")
        val result: RetrofitBaseBean<List<FilterBean>> = bean as RetrofitBaseBean<List<FilterBean>>
        result.data?.let { data ->
            data.forEach { filterBean ->
                if (filterBean.isInMore) {
                    filterBean.items.forEach { items ->
                        if (filterBean.id == 2 && !activity.areaId.isNullOrEmpty()) {
                            items.isSelected = activity.areaId == items.id.toString()
                        }
                        // The group id picks the target field: 1 sets pendingCount, 6 sets
                        // pendingOffset and 2 sets spareIndex, each to the selected item's id. If
                        // several items are selected, the last one wins, and other ids are
                        // ignored.
                        if (items.isSelected) {
                            when (filterBean.id) {
                                1 -> activity.pendingCount = items.id
                                6 -> activity.pendingOffset = items.id
                                2 -> activity.spareIndex = items.id
                            }
                        }
                        // Every item in the group, selected or not, gets parentNode pointing back
                        // to its group.
                        items.parentNode = filterBean
                    }
                    activity.filterItems.add(filterBean)
                } else {
                    activity.filterGroups.add(filterBean)
                }
            }

            // tvEditSort is visible only when at least one isInMore group arrived.
            if (activity.filterItems.isEmpty()) {
                (activity.findCachedViewById(R.id.tvEditSort) as TextView).visibility = View.GONE
            } else {
                (activity.findCachedViewById(R.id.tvEditSort) as TextView).visibility = View.VISIBLE
                // Each non-empty preset overrides selection in the filterItems group with the
                // matching queryName, selecting exactly the items whose id string equals the
                // preset. The "diffs" group is driven by difficulties. A null or empty preset
                // leaves the server's flags as they came.
                activity.filterItems.forEach { selectBean ->
                    if (selectBean.queryName == "areas" && !activity.areaId.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.areaId
                        }
                    }
                    if (selectBean.queryName == "grades" && !activity.grades.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.grades
                        }
                    }
                    if (selectBean.queryName == "years" && !activity.years.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.years
                        }
                    }
                    if (selectBean.queryName == "types" && !activity.types.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.types
                        }
                    }
                    if (selectBean.queryName == "tags" && !activity.tags.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.tags
                        }
                    }
                    if (selectBean.queryName == "diffs" && !activity.difficulties.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.difficulties
                        }
                    }
                    if (selectBean.queryName == "sources" && !activity.sources.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.sources
                        }
                    }
                    if (selectBean.queryName == "orderBy" && !activity.orderBy.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.orderBy
                        }
                    }
                    if (selectBean.queryName == "levels" && !activity.levels.isNullOrEmpty()) {
                        selectBean.items.forEach { item ->
                            item.isSelected = item.id.toString() == activity.levels
                        }
                    }
                }
            }
            // One full refresh covers the filterItems pass; the filterGroups passes below also
            // notify each touched group at its index in filterGroups.
            activity.filterAdapter.notifyDataSetChanged()

            if (!activity.areaId.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("areas" == filterBean.queryName) {
                        // stops scanning the items once a matching child is found
                        run items@{
                            filterBean.items.forEach { outItem ->
                                if (!outItem.children.isNullOrEmpty()) {
                                    outItem.children.forEach { inItem ->
                                        if (inItem.id.toString() == activity.areaId) {
                                            filterBean.name = inItem.placeholder
                                            outItem.isSelected = true
                                            inItem.isSelected = true
                                            // Example: areaId "12", and the first outer item A has
                                            // children 11 and 12. Child 11 clears A and 11; child
                                            // 12 selects A and 12 and renames the group. Later
                                            // outer items keep whatever flags they already had.
                                            return@items
                                        } else {
                                            outItem.isSelected = false
                                            inItem.isSelected = false
                                        }
                                    }
                                } else {
                                    // A childless outer item is compared directly; a match is
                                    // passed to FilterItemSelector.select with true, and a
                                    // non-match is deselected.
                                    if (outItem.id.toString() == activity.areaId) {
                                        FilterItemSelector.select(outItem, filterBean, true)
                                    } else {
                                        outItem.isSelected = false
                                    }
                                }
                            }
                        }
                        // The group is notified even when nothing matched, since items may have
                        // been deselected.
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            // The grades, years, sources, orderBy and levels groups are single-level: every item
            // is compared with the preset, and only the match goes through
            // FilterItemSelector.select.
            if (!activity.grades.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("grades" == filterBean.queryName) {
                        filterBean.items.forEach { item ->
                            if (item.id.toString() == activity.grades) {
                                FilterItemSelector.select(item, filterBean, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            // For example, a years preset "3" sends only the item with id 3 to
            // FilterItemSelector.select and clears the flag on every other item.
            if (!activity.years.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("years" == filterBean.queryName) {
                        filterBean.items.forEach { item ->
                            if (item.id.toString() == activity.years) {
                                FilterItemSelector.select(item, filterBean, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            if (!activity.types.isNullOrEmpty()) {
                // This is the same two-level walk as for areas, keyed by the types preset.
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("types" == filterBean.queryName) {
                        // stops scanning the items once a matching child is found
                        run items@{
                            filterBean.items.forEach { outItem ->
                                if (!outItem.children.isNullOrEmpty()) {
                                    outItem.children.forEach { inItem ->
                                        if (inItem.id.toString() == activity.types) {
                                            filterBean.name = inItem.placeholder
                                            outItem.isSelected = true
                                            inItem.isSelected = true
                                            return@items
                                        } else {
                                            outItem.isSelected = false
                                            inItem.isSelected = false
                                        }
                                    }
                                } else {
                                    if (outItem.id.toString() == activity.types) {
                                        FilterItemSelector.select(outItem, filterBean, true)
                                    } else {
                                        outItem.isSelected = false
                                    }
                                }
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            if (!activity.sources.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("sources" == filterBean.queryName) {
                        filterBean.items.forEach { item ->
                            if (item.id.toString() == activity.sources) {
                                FilterItemSelector.select(item, filterBean, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            if (!activity.orderBy.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("orderBy" == filterBean.queryName) {
                        filterBean.items.forEach { item ->
                            if (item.id.toString() == activity.orderBy) {
                                FilterItemSelector.select(item, filterBean, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            if (!activity.levels.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, filterBean ->
                    if ("levels" == filterBean.queryName) {
                        filterBean.items.forEach { item ->
                            if (item.id.toString() == activity.levels) {
                                FilterItemSelector.select(item, filterBean, true)
                            } else {
                                item.isSelected = false
                            }
                        }
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }

            // Called only after every selection pass and adapter notification above has run.
            activity.loadQuestions()
        } ?: run {
            // A response without data shows the fetch_failed string in the same dialog that
            // showToast uses.
            activity.createDialogType3(activity.getString(R.string.fetch_failed))
        }
    }
}
