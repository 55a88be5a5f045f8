/*
 * Turns the knowledge-point response into a tree. Root nodes (pid 0) are checked and collected,
 * the current knowledgeId and title are resolved, and every other node hangs under the first root.
 * An empty payload or an error message ends in a type-3 dialog.
 */
package app.paper.ui

import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.KpointSelectQuesActivity
import com.callalio.paper.bean.KnowledgeNode

class KpointSelectCallback(
    private val activity: KpointSelectQuesActivity
) : BaseApiCallback() {
    /**
     * Any loading dialog is closed before the message dialog opens.
     */
    override fun showToast(message: String?) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(message)
    }

    override fun onSuccess(data: Any) {
        val listBean = data as RetrofitBaseBean<*>
        val knowledges: MutableList<KnowledgeNode>?
        if (listBean.data != null) {
            knowledges = listBean.data as MutableList<KnowledgeNode>
            // Parsing takes the first segment as an integer id and may show the last as the title,
            // e.g. "5:Fractions" gives id 5 and title "Fractions".
            var knowledgeIdList = arrayListOf("")
            if (!activity.knowledgeIds.isNullOrEmpty()) {
                //获取到的知识ID是使用：拼接起来的
                knowledgeIdList = activity.knowledgeIds!!.split(":") as ArrayList<String>
            }
            for (knowledgeNode in knowledges) {
                if (knowledgeNode.pid == 0) {
                    knowledgeNode.setChecked(true)
                    activity.knowledgeNodes.add(knowledgeNode)
                    activity.previousKnowledgeId = knowledgeNode.id
                    // This block resolves the id in a fixed order: filterParams win over
                    // knowledgeIds, which win over this root's own id and name. It normally runs
                    // only for the first root, because knowledgeId becomes non-zero here unless
                    // the parsed id is 0.
                    if (activity.knowledgeId == 0) {
                        //应用筛选条件
                        val knowledgeName = activity.filterParams["K_POINT_KNOWLEDGE_NAME"]
                        val knowledgeId = activity.filterParams["K_POINT_KNOWLEDGE_ID"]
                        activity.findViewById<TextView>(R.id.tv_title).text =
                            if (knowledgeName.isNullOrEmpty()) {
                                knowledgeNode.name
                            } else {
                                knowledgeName
                            }
                        activity.knowledgeId = if (knowledgeId.isNullOrEmpty()) {
                            if (activity.knowledgeIds.isNullOrEmpty()) {
                                knowledgeNode.id
                            } else {
                                Integer.parseInt(knowledgeIdList.first())
                            }
                        } else {
                            Integer.parseInt(knowledgeId)
                        }
                    }
                }
                // This check runs after the block above, so the root that just set knowledgeId is
                // marked as well. Nodes earlier in the list were compared with the id as it stood
                // then.
                if (activity.knowledgeId == knowledgeNode.id) {
                    knowledgeNode.setClickChecked(true)
                }
            }
            // knowledgeId is still 0 here only if no root node arrived or the parsed id was 0, so
            // the title falls back to the last knowledgeIds segment.
            if (!activity.knowledgeIds.isNullOrEmpty() && activity.knowledgeId == 0) {
                activity.findViewById<TextView>(R.id.tv_title).text =
                    knowledgeIdList.last()
            }
            // Non-root nodes become children of the first root node
            if (activity.knowledgeNodes.isNotEmpty()) {
                val firstKnowledgePoint = activity.knowledgeNodes[0]
                for (knowledgeNode in listBean.data) {
                    if (knowledgeNode.pid == 0) {
                        continue
                    }
                    knowledgeNode.setLevel(1)
                    knowledgeNode.isExpanded = false
                    knowledgeNode.setParentNode(firstKnowledgePoint)
                    firstKnowledgePoint.childNode!!.add(knowledgeNode)
                }
            }
        } else {
            activity.createDialogType3(activity.getString(R.string.no_paper_kp_data))
        }
    }
}
