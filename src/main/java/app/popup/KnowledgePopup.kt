/*
 * Shows a tree of knowledge points in a dropdown list and reports the picked node through
 * OnKnowledgeSelectListener. The given nodes form the top rows. KnowledgeItemClickListener handles
 * taps: it calls expandOrLoad, which toggles a node that already holds children or fetches them
 * for ChildNodeCallback. It then clears old checks with uncheckDescendants and marks the new path
 * with checkAncestors. uncheckSiblings keeps one branch open under a parent after each expansion.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapter4.KnowledgeTreeListAdapter
import app.filter.BasePopupWindow2
import app.loading.LoadingDialog
import app.paper.api.PaperService
import app.ui.click.ItemChildClickHandler
import app.ui.click2.ViewClickDispatcher
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.paper.bean.KnowledgeNode

/**
 * 知识点弹窗
 */
class KnowledgePopup(
    @JvmField val context: Context,
    val nodes: List<KnowledgeNode>,
    val selectedId: Int?,
    var mode: Int
) : BasePopupWindow2(context) {

    /**
     * onKnowledgeSelectListener and onSelectListener delegate to this property, so all three names
     * read and write one listener.
     */
    var listener: OnKnowledgeSelectListener? = null
    /** listener under the name the question compilation page sets. */
    var onKnowledgeSelectListener by ::listener

    /** The same listener and showing, under the names the knowledge-point list uses. */
    var onSelectListener by ::listener

    fun show(anchorView: View) = showPopup(anchorView)

    /**
     * Built during construction, before the init block runs, so the adapter receives the value
     * mode had when the popup was created.
     */
    val adapter: KnowledgeTreeListAdapter = KnowledgeTreeListAdapter(mode, false)

    /**
     * Holds the top-level nodes the adapter shows; KnowledgeItemClickListener clears checks
     * starting from each of them.
     */
    val selectedNodes = ArrayList<KnowledgeNode>()

    init {
        selectedNodes.addAll(nodes)
        adapter.setList(selectedNodes)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true
        val view = rootView

        val rvKnowledge = view.findViewById<RecyclerView>(R.id.rv_knowledge)
        rvKnowledge.setLayoutManager(LinearLayoutManager(context))
        adapter.itemChildClickListener = ItemChildClickHandler(this, 8)
        adapter.itemSelectListener = KnowledgeItemClickListener(this)
        rvKnowledge.setAdapter(adapter)

        view.findViewById<View?>(R.id.view_filter_bg)
            .setOnClickListener(ViewClickDispatcher(this, 26))

        val viewTreeObserver = rvKnowledge.getViewTreeObserver()
        viewTreeObserver.addOnGlobalLayoutListener(KnowledgeHeightListener(rvKnowledge, this))
    }

    override fun getLayoutId(): Int = R.layout.popup_knowledge

    /**
     * Marks node and every ancestor up to the root as checked, so the whole path to a pick shows
     * as checked.
     */
    fun checkAncestors(node: KnowledgeNode) {
        node.setChecked(true)
        val parentNode: KnowledgeNode? = node.getParentNode()
        if (parentNode != null) {
            checkAncestors(parentNode)
        }
    }

    /**
     * Collapses every other child of the parent that is currently in the adapter's list. A sibling
     * whose position is -1 is skipped, and collapse errors are reported to Bugly rather than
     * thrown. A node with no parent changes nothing.
     */
    fun uncheckSiblings(selectedNode: KnowledgeNode) {
        val parentNode: KnowledgeNode? = selectedNode.getParentNode()
        if (parentNode != null) {
            val siblings = parentNode.childNode!!
            for (sibling in siblings) {
                if ((sibling as KnowledgeNode).id != selectedNode.id) {
                    val siblingPosition: Int = adapter.getItemPosition(sibling)
                    if (siblingPosition != -1) {
                        try {
                            adapter.collapse(siblingPosition, 110)
                        } catch (ex: Exception) {
                            CrashReport.postCatchedException(ex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns at once for a leaf. A node that already holds children is toggled in place when its
     * position is in range. A node with none is fetched from the server behind a loading dialog
     * and expanded later by ChildNodeCallback.
     */
    fun expandOrLoad(node: KnowledgeNode, position: Int) {
        if (node.isLeaf) {
            return
        }
        val children = node.childNode
        if (children != null && !children.isEmpty()) {
            if (position < 0 || position >= adapter.data.size) {
                return
            }
            adapter.expandOrCollapse(position, 110)
            uncheckSiblings(node)
        } else {
            // 没有子节点时从接口加载
            LoadingDialog.showLoading(context as AppCompatActivity, context.getString(R.string.q_loading))
            ApiClient.getInstance()
                .create(PaperService::class.java)
                .getKnowledgeNodesByChapter(0, node.id, true, null)
                .enqueue(ChildNodeCallback(node, position, this))
        }
    }

    /**
     * Clears both checked and clickChecked on the node and, depth-first, on every node under it.
     */
    fun uncheckDescendants(node: KnowledgeNode) {
        node.setChecked(false)
        node.clickChecked = false
        val children = node.childNode
        if (children != null && !children.isEmpty()) {
            for (child in children) {
                uncheckDescendants(child as KnowledgeNode)
            }
        }
    }

    /**
     * Shows only while the anchor belongs to an Activity that is neither finishing nor destroyed,
     * and dismisses otherwise. The x offset is the screen width minus 200, and any exception goes
     * to Bugly.
     */
    fun showPopup(anchorView: View) {
        try {
            val anchorContext = anchorView.context
            if (anchorContext is Activity &&
                !anchorContext.isFinishing && !anchorContext.isDestroyed()
            ) {
                val width: Int = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .defaultDisplay.width
                showAsDropDown(anchorView, width - 200, 1)
            } else {
                dismiss()
            }
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
        }
    }

    // 筛选回调
    fun interface OnKnowledgeSelectListener {
        fun onKnowledgeSelected(node: KnowledgeNode?, id: Int, name: String?)
    }
}
