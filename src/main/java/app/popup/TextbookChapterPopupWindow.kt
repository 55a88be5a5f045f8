/*
 * A full-width dropdown popup for picking a chapter. Its title joins the names of the checked
 * textbook version and the checked textbook. The constructor copies the given versions, textbooks
 * and chapter nodes into its own lists, and chapterList backs the adapter. allNodes starts empty;
 * bindChildren later uses it as a flat pool, building a subtree by matching each node's pid to a
 * parent's id. Row taps go to TextbookChapterItemClickListener. selectChapter keeps a single
 * clicked node with its ancestors checked, and it also runs while the tree is being built when a
 * node's id matches selectedId. toggleDropdown shows the popup under a given view or hides it.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.ChapterAdapter
import app.filter.BasePopupWindow2
import app.listeners.FilterMoreClickListener
import app.ui.click.ItemChildClickHandler
import app.ui.click.MultiClickListener3
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse

class TextbookChapterPopupWindow(
    @JvmField val context: Context,
    textbookVersionList: List<TextbookVersionResponse>,
    textbookList: List<TextbookResponse>,
    chapterNodeList: List<ChapterNode>,
    selectedId: String?,
) : BasePopupWindow2(context) {
    /**
     * Flat pool read by bindChildren. It is a var, so callers can swap in a whole new list as well
     * as fill this one.
     */
    var allNodes = ArrayList<ChapterNode>()
    /**
     * Top-level nodes shown by the adapter, walked by selectChapter when it clears marks, and
     * handed to the listener.
     */
    val chapterList = ArrayList<ChapterNode>()
    /** allNodes and chapterList, under the names the chapters reply (ChapterNodeCallback) fills them by. */
    val mAllNodes get() = allNodes
    val mChapters get() = chapterList
    @JvmField
    val textbookVersions = ArrayList<TextbookVersionResponse>()
    @JvmField
    val textbooks = ArrayList<TextbookResponse>()
    val adapter = ChapterAdapter(false)
    lateinit var tvTextbook: TextView
    /**
     * Filled in init from iv_arrow. If the layout lacks that view it stays null, and reading
     * ivArrow then throws.
     */
    @JvmField
    var arrowView: ImageView? = null
    /** arrowView, as the textbook reply turns it down once the popup is built. */
    val ivArrow: ImageView get() = arrowView!!
    /**
     * Compared with each node id's string form while bindChildren links nodes. A null or empty
     * value turns that match off.
     */
    var selectedId: String? = null
    @JvmField
    var listener: OnTextbookChapterSelectListener? = null
    @JvmField
    var selectedVersionId = 0

    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        this.selectedId = selectedId
        chapterList.addAll(chapterNodeList)
        textbookVersions.addAll(textbookVersionList)
        textbooks.addAll(textbookList)
        adapter.setData(chapterList)
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true

        val view = contentView
        val rvChapter = view.findViewById<RecyclerView>(R.id.rv_chapter)
        rvChapter.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemChildClickListener(ItemChildClickHandler(this@TextbookChapterPopupWindow, 7))
        adapter.itemSelectListener = TextbookChapterItemClickListener(
            popup = this@TextbookChapterPopupWindow
        )
        rvChapter.adapter = adapter

        tvTextbook = view.findViewById(R.id.tv_textbook)
        arrowView = view.findViewById(R.id.iv_arrow)
        // Example: a checked version named V and a checked textbook named T give the title VT,
        // with no separator. Several checked entries are all appended, in list order.
        var str = ""

        // Title is the checked version name followed by the checked textbook name
        for (version in textbookVersions) {
            if (version.isChecked) {
                // With more than one checked version, the last one's id is kept.
                selectedVersionId = version.id
                str += version.name
            }
        }
        for (textbook in textbooks) {
            if (textbook.isChecked) {
                str += textbook.name
            }
        }
        tvTextbook.text = str

        // The title view's click listener is given the popup's content view as well as the popup.
        tvTextbook.setOnClickListener(MultiClickListener3(this@TextbookChapterPopupWindow, view, 13))

        view.findViewById<View>(R.id.view_filter_bg).setOnClickListener(
            FilterMoreClickListener(this@TextbookChapterPopupWindow, 2)
        )
    }

    /**
     * Sets isChecked on the node and then on each parent in turn, stopping at a node with no
     * parentNode.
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
        adapter.expandOrCollapse(position, true, true, 110)
        if (node.parentNode != null) {
            for (child in node.parentNode.childNode!!) {
                if ((child as ChapterNode).id != node.id) {
                    adapter.collapse(adapter.getItemPosition(child), true, true, 110)
                }
            }
        }
    }

    // Attaches the nodes of allNodes whose pid matches under the given node, recursively
    fun bindChildren(node: ChapterNode) {
        // Each pooled node whose pid equals node.id is placed one level deeper, given this parent,
        // collapsed, and appended to node.children before its own children are bound. Example: a
        // parent at level 1 with id 5 takes every node with pid 5 at level 2.
        for (child in allNodes) {
            if (child.pid == node.id) {
                child.level = node.level + 1
                child.parentNode = node
                child.isExpanded = false
                // A match calls selectChapter at once, before this child's own children are bound.
                // If several nodes match, the last one processed keeps the clicked mark.
                if (!selectedId.isNullOrEmpty() && child.id.toString() == selectedId) {
                    selectChapter(child)
                }
                node.children.add(child)
                bindChildren(child)
            }
        }
    }

    /**
     * When hidden, it shows below view with an x offset of the display width minus 200 pixels and
     * a y offset of 1. Example: on a display 1080 pixels wide the x offset is 880. When already
     * showing, it dismisses.
     */
    fun toggleDropdown(view: View) {
        if (!isShowing) {
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as
                    WindowManager).defaultDisplay
            showAsDropDown(view, display.width - 200, 1)
        } else {
            dismiss()
        }
    }

    /**
     * Order matters: every top-level subtree is cleared first, then the node is marked clicked
     * and its ancestors are checked.
     */
    fun selectChapter(node: ChapterNode) {
        // The emptiness check only skips an empty forEach. With no top-level nodes, the node is
        // still marked.
        if (chapterList.isNotEmpty()) {
            chapterList.forEach { uncheckDescendants(it) }
        }
        // Marking comes after clearing, because the clear would otherwise wipe the new selection.
        node.isClickChecked = true
        checkAncestors(node)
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
     * Receives the chosen node, its id and name, the textbook list, and chapterList after the
     * check flags are updated.
     */
    interface OnTextbookChapterSelectListener {
        fun onSelected(
            node: ChapterNode, id: Int, name: String, list: List<TextbookResponse>,
            chapterNodes: List<ChapterNode>,
        )
    }
}
