package kpoint

import android.annotation.SuppressLint
import app.network2.BaseApiCallback
import app.playback.showToast
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.FilterBean

/**
 * Filter groups of the knowledge-point screen: inline groups go to the filter bar, "more" groups to
 * the sort panel. Saved selections ("<queryName>_id") are applied, then the first page loads.
 */
class FilterCallback(private val activity: KpointSelectQuesActivity) : BaseApiCallback() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onSuccess(data: Any?) {
        if (activity.isFinishing) return
        @Suppress("UNCHECKED_CAST")
        val groups = (data as RetrofitBaseBean<*>?)?.data as List<FilterBean>? ?: emptyList()
        activity.filterGroups.clear()
        val more = ArrayList<FilterBean>()
        for (group in groups) {
            val saved = activity.filterParams["${group.queryName}_id"]
            if (!saved.isNullOrEmpty()) group.items.forEach { it.isSelected = it.id.toString() == saved }
            if (group.isInMore) more.add(group) else activity.filterGroups.add(group)
        }
        activity.filterItems = more
        activity.filterAdapter.notifyDataSetChanged()
        activity.loadQuestions()
    }

    override fun showToast(msg: String?) {
        activity.showToast(msg ?: "")
        activity.loadQuestions()
    }
}
