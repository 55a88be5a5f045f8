/*
 * Turns a knowledge-node response into the selection state of ChapterSelectQuesActivity: it tints
 * the tvKnowledgeName label by the node count, picks a default node, then attaches every non-root
 * node under the first collected root. The default comes from chapterKnowledgeId when that is set,
 * and otherwise from the root nodes (pid 0).
 */
package app.paper.ui

import android.widget.TextView
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import app.util.CollectionUtils
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.activity.ChapterSelectQuesActivity
import com.callalio.paper.bean.KnowledgeNode

/**
 * 知识点树回调 — 解析知识点树，设置默认选中节点
 */
class ChapterListCallback(val activity: ChapterSelectQuesActivity) :
    BaseApiCallback() {
    override fun showToast(message: String) {
        LoadingDialogs.dismiss()
        activity.createDialogType3(message)
    }

    override fun onSuccess(response: Any) {
        val body = response as RetrofitBaseBean<*>
        if (body.data != null) {
            var list = body.data as List<KnowledgeNode>
            if (list.isNotEmpty()) {
                // More than one node sets hasPendingTotal and the second text color; one node or
                // none clears the flag and uses the third color.
                if (list.size > 1) {
                    activity.hasPendingTotal = true
                    activity
                        .findViewById<TextView>(R.id.tvKnowledgeName)
                        .setTextColor(activity.resources.getColor(R.color.secondTextColor))
                } else {
                    activity.hasPendingTotal = false
                    activity
                        .findViewById<TextView>(R.id.tvKnowledgeName)
                        .setTextColor(activity.resources.getColor(R.color.thirdTextColor))
                }
            } else {
                activity.hasPendingTotal = false
                activity
                    .findViewById<TextView>(R.id.tvKnowledgeName)
                    .setTextColor(activity.resources.getColor(R.color.thirdTextColor))
            }
            CollectionUtils.resetSelection(arrayOf(""))
            list = body.data
            // With no preset, every root is checked, added to chapterSelectionList and written
            // into knowledgeId, so with roots 3 and 7 the label and knowledgeId end on 7 while
            // both roots stay checked.
            if (activity.chapterKnowledgeId.isNullOrEmpty()) {
                if (list != null) {
                    for (node in list) {
                        if (node.pid == 0) {
                            activity.findViewById<TextView>(R.id.tvKnowledgeName).text = node.name
                            node.setChecked(true)
                            activity.chapterSelectionList.add(node)
                            activity.knowledgeId = node.id
                        }
                        if (activity.knowledgeId == node.id) {
                            node.setClickChecked(true)
                        }
                    }
                }
            } else {
                val defaultSelect1 = activity.chapterKnowledgeId
                // A preset that is not a number makes toInt throw NumberFormatException.
                activity.knowledgeId = defaultSelect1!!.toInt()
                if (list != null) {
                    for (node in list) {
                        if (node.pid == 0) {
                            activity.chapterSelectionList.add(node)
                        }
                        // Only the node whose id equals the preset gets the label and both flags;
                        // roots are still collected but left unchecked.
                        if (activity.knowledgeId == node.id) {
                            activity.findViewById<TextView>(R.id.tvKnowledgeName).text = node.name
                            node.setChecked(true)
                            node.setClickChecked(true)
                        }
                    }
                }
            }
            // Cleared so the preset applies to this one load only.
            activity.chapterKnowledgeId = null
            // Children are flattened to one level under the first root, whatever their pid: roots
            // [A] with nodes B and C give A.childNode = [B, C], each at level 1 and collapsed.
            if (activity.chapterSelectionList.isNotEmpty()) {
                val top = activity.chapterSelectionList[0]
                if (list != null) {
                    for (sub in list) {
                        if (sub.pid != 0) {
                            sub.level = 1
                            sub.isExpanded = false
                            sub.parentNode = top
                            top.childNode!!.add(sub)
                        }
                    }
                }
            }
        } else {
            activity.hasPendingTotal = false
            activity.findViewById<TextView>(R.id.tvKnowledgeName).setTextColor(activity.resources.getColor(R.color.thirdTextColor))
        }
    }
}
