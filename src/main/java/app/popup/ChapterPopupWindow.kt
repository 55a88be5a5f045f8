/*
 * A full-width dropdown popup listing chapter nodes as a tree whose check marks follow one
 * selected path. The constructor copies the given nodes into chapterNodes, which backs the adapter
 * and is later handed to the listener. Row taps go to ChapterItemClickListener, which calls
 * updateSiblings, then uncheckDescendants on every node in chapterNodes, then checkAncestors.
 * isClickChecked ends up on the chosen node alone, while isChecked covers it and each ancestor.
 * Taps on the background view go to a separate listener.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.ChapterAdapter
import app.filter.BasePopupWindow2
import app.listener.ActivityClickListener
import app.paper.pager.ActionClickListener
import com.callalio.paper.bean.ChapterNode

class ChapterPopupWindow(
    private val context: Context, chapterNodeList: List<ChapterNode>,
) : BasePopupWindow2(context) {
    /**
     * Roots walked when check marks are cleared. It is a copy of the caller's list, so later
     * changes to that list do not reach it.
     */
    val chapterNodes = ArrayList<ChapterNode>()
    val adapter = ChapterAdapter(false)
    /**
     * While this is null, row taps select nothing.
     */
    var listener: OnChapterSelectListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        chapterNodes.addAll(chapterNodeList)
        adapter.setData(chapterNodes)
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Colour 0 is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true

        val view = contentView
        val rvChapter = view.findViewById<RecyclerView>(R.id.rv_chapter)
        rvChapter.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemChildClickListener(ActivityClickListener(this@ChapterPopupWindow, 4))
        adapter.itemSelectListener = ChapterItemClickListener(this@ChapterPopupWindow)
        rvChapter.adapter = adapter

        // pop_filter is shared with TextbookChapterPopupWindow; this popup hides its textbook
        // header row.
        view.findViewById<LinearLayout>(R.id.ll_textbook).visibility = View.GONE
        view.findViewById<View>(R.id.view_filter_bg).setOnClickListener(
            ActionClickListener(this@ChapterPopupWindow, 9)
        )
    }

    /**
     * Sets isChecked on the node, then on each parent in turn, until it reaches a node with no
     * parentNode. Example: picking a section under chapter 2 checks both the section and chapter
     * 2.
     */
    fun checkAncestors(node: ChapterNode) {
        node.isChecked = true
        if (node.parentNode != null) {
            checkAncestors(node.parentNode)
        }
    }

    // Expands or collapses the clicked item and collapses its siblings; payload 110 refreshes
    // their expand icons
    fun updateSiblings(node: ChapterNode, position: Int) {
        // A node without a parent only toggles itself.
        adapter.expandOrCollapse(position, true, true, 110)
        if (node.parentNode != null) {
            for (child in node.parentNode.childNode!!) {
                // Siblings are matched by id, so a sibling that shares the tapped node's id is
                // left as it is.
                if ((child as ChapterNode).id != node.id) {
                    adapter.collapse(adapter.getItemPosition(child), true, true, 110)
                }
            }
        }
    }

    /**
     * Clears both flags on the node and its whole subtree, depth first. A null or empty child list
     * ends the recursion.
     */
    fun uncheckDescendants(node: ChapterNode) {
        node.isChecked = false
        node.isClickChecked = false
        val children = node.childNode
        if (children != null && !children.isEmpty()) {
            for (child in children) {
                uncheckDescendants(child as ChapterNode)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_filter
    }

    /**
     * Receives the chosen node, its id and name, and chapterNodes after the flags are updated.
     */
    interface OnChapterSelectListener {
        fun onChapterSelected(
            node: ChapterNode, id: Int, name: String, chapterNodes: List<ChapterNode>,
        )
    }
}
