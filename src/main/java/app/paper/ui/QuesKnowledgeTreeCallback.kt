/*
 * Builds a two-level knowledge tree from the flat node list returned for the question-compilation
 * screen. Nodes with pid 0 become checked roots in the activity's knowledgeNodes. While
 * knowledgeId is still 0, the first root supplies it and its name fills a cached TextView. A
 * second pass then hangs every non-root node, set to level 1 and collapsed, under
 * knowledgeNodes[0], whatever its pid.
 */
package app.paper.ui

import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.QuesCompilationActivity
import com.callalio.paper.bean.KnowledgeNode
import util.CollectionUtils

class QuesKnowledgeTreeCallback(private val activity: QuesCompilationActivity) : BaseApiCallback() {
    override fun onSuccess(data: Any) {
        @Suppress("UNCHECKED_CAST")
        val response = data as RetrofitBaseBean<List<KnowledgeNode>>
        if (response.data != null) {
            CollectionUtils.asList("")
            response.data?.forEach { item ->
                if (item.getPid() == 0) {
                    item.setChecked(true)
                    activity.knowledgeNodes.add(item)
                    item.getId()
                    if (activity.knowledgeId == 0) {
                        (activity.findViewCached(2131298718) as TextView).text = item.getName()
                        activity.knowledgeId = item.getId()
                    }
                }
                // This check runs for roots and children alike, so the node whose id equals
                // knowledgeId is click-checked. That includes a root that has just set it.
                if (activity.knowledgeId == item.getId()) {
                    item.setClickChecked(true)
                }
            }
            if (activity.knowledgeNodes.isNotEmpty()) {
                val node = activity.knowledgeNodes[0]
                response.data?.forEach { item ->
                    if (item.getPid() != 0) {
                        item.setLevel(1)
                        item.isExpanded = false
                        item.setParentNode(node)
                        // node.childNode must already be non-null here, or this line throws.
                        node.childNode!!.add(item)
                    }
                }
            }
        } else {
            activity.showToast(activity.getString(2131820689))
        }
    }

    override fun showToast(message: String?) {
        LoadingDialogs.dismiss()
        activity.showToast(message)
    }
}
