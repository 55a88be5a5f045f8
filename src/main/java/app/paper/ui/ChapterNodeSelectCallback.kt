/*
 * Applies a node picked in the knowledge popup as ChapterSelectQuesActivity's knowledge filter. It
 * sets knowledgeId and the CHAPTER_KNOWLEDGE_ID entry in filterMap, shows the node's name in the
 * second top menu, then resets and reloads the question list.
 */
package app.paper.ui

import android.widget.TextView
import app.popup.KnowledgePopup
import com.callalio.paper.R
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.KnowledgeNode

class ChapterNodeSelectCallback(private val activity: ChapterSelectQuesActivity) : KnowledgePopup.OnKnowledgeSelectListener {
    override fun onKnowledgeSelected(node: KnowledgeNode?, nodeId: Int, nodeName: String?) {
        // Picking the chapter node itself clears the knowledge filter
        if (nodeId == activity.chapterId) {
            activity.knowledgeId = 0
        } else {
            activity.knowledgeId = nodeId
        }
        // The map holds the id as a string, e.g. chapterId 12 with node 12 picked stores "0", and
        // node 30 stores "30".
        activity.filterMap["CHAPTER_KNOWLEDGE_ID"] = activity.knowledgeId.toString()
        activity.findViewById<TextView>(R.id.tv_top_menu2).text = nodeName
        ChapterSelectQuesActivity.resetAndReload(activity)
    }
}
