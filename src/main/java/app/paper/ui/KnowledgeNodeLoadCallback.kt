/*
 * Handles a knowledge-node list response: collapses each node, shows the name of the node whose id
 * equals the activity's knowledgeId, and stores the whole list under key in checkedNodes; null
 * data changes nothing and error messages are dropped.
 */
package app.paper.ui

import android.widget.TextView
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.KnowledgeNode

class KnowledgeNodeLoadCallback(
    private val activity: KpointSelectQuesActivity,
    private val key: Int
) : BaseApiCallback() {
    override fun onSuccess(o: Any) {
        val nodes = (o as RetrofitBaseBean<*>).data as List<KnowledgeNode>?
        if (nodes != null) {
            for (node in nodes) {
                node.isExpanded = false
                // Only top-level nodes are compared; with several matches the last one sets the
                // name and knowledgeNode.
                if (node.id == activity.knowledgeId) {
                    (activity.findCachedView(R.id.tv_knowledge_name) as TextView).text = node.name
                    activity.knowledgeNode = node
                }
            }
            activity.checkedNodes[key] = nodes
        }
    }
    override fun showToast(s: String) {}
}
