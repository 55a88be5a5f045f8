/*
 * Builds the filter bar of QuesCompilationActivity from a list of FilterBean: groups marked
 * isInMore go to extraFilters, and the rest go to filterGroups. Along the way it restores
 * selections from the activity's areaId and copies selected ids into activity fields. Both adapter
 * refreshes happen before loadQuestionList, so the first question query already sees the restored
 * filters.
 */
package app.paper.ui

import android.view.View
import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.FilterBean

/**
 * 筛选数据回调 — 解析筛选数据并构建 UI
 */
class FilterListCallback(val activity: QuesCompilationActivity) : BaseApiCallback() {
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(message)
    }

    override fun onSuccess(response: Any) {
        val body = response as RetrofitBaseBean<*>
        if (body.data != null) {
            val filterBeans = body.data as List<FilterBean>
            filterBeans?.forEach { bean ->
                if (bean.isInMore) {
                    // In group id 2, a preset areaId replaces the server's isSelected flags,
                    // leaving only the matching item selected.
                    bean.items.forEach { item ->
                        if (bean.id == 2 && !activity.areaId.isNullOrEmpty()) {
                            item.isSelected = activity.areaId == item.id.toString()
                        }
                        if (item.isSelected) {
                            // Group ids 1, 6 and 2 feed cartStatus, questionTotal and
                            // pendingPosition; when several items are selected, the last one wins.
                            when (bean.id) {
                                1 -> activity.cartStatus = item.id
                                6 -> activity.questionTotal = item.id
                                2 -> activity.pendingPosition = item.id
                            }
                        }
                        item.setParentNode(bean)
                    }
                    activity.extraFilters.add(bean)
                } else {
                    activity.filterGroups.add(bean)
                }
            }
            // The vp view shows only when extraFilters has groups, and its areas group is then
            // re-marked against areaId.
            if (activity.extraFilters.isEmpty()) {
                activity.findViewById<TextView>(R.id.vp).visibility = View.GONE
            } else {
                activity.findViewById<TextView>(R.id.vp).visibility = View.VISIBLE
                activity.extraFilters.forEach { bean ->
                    if (bean.queryName == "areas") {
                        if (!activity.areaId.isNullOrEmpty()) {
                            bean.items.forEach { item ->
                                item.isSelected = item.id.toString() == activity.areaId
                            }
                        }
                    }
                }
            }
            activity.filterAdapter.notifyDataSetChanged()
            if (!activity.areaId.isNullOrEmpty()) {
                activity.filterGroups.forEachIndexed { index, bean ->
                    if ("areas" == bean.queryName) {
                        val target = activity.filterGroups[index]
                        // 找到匹配的地区后不再处理其余选项
                        items@ for (item in target.items) {
                            // Two-level items: children are checked until one id equals areaId,
                            // which renames the group to that child's placeholder, selects child
                            // and parent, and leaves the whole item loop; children passed before
                            // it, and their parent, are cleared.
                            if (item.children != null && item.children.isNotEmpty()) {
                                for (child in item.children) {
                                    if (child.id.toString() == activity.areaId) {
                                        target.setName(child.placeholder)
                                        child.isSelected = true
                                        item.isSelected = true
                                        break@items
                                    }
                                    item.isSelected = false
                                    child.isSelected = false
                                }
                            } else {
                                // Single-level items: a match goes through
                                // FilterBindings.applyItemToFilter, the rest are deselected, and
                                // the loop continues.
                                if (item.id.toString() == activity.areaId) {
                                    FilterBindings.applyItemToFilter(item, target, true)
                                } else {
                                    item.isSelected = false
                                }
                            }
                        }
                        // Only the areas row is redrawn, by its index in filterGroups.
                        activity.filterAdapter.notifyItemChanged(index)
                    }
                }
            }
            activity.loadQuestionList()
        } else {
            // A null data field skips loading and shows the data-exception dialog.
            activity.createDialogType3(activity.getString(R.string.data_exception))
        }
    }
}
