/*
 * Shows a textbook's chapters as a check-box tree in a RecyclerView, with a panel that opens the
 * activity's version list. A TextbookBundle event fills the top-level rows and version copies and
 * pre-selects chapters from the categories already chosen for this fragment's question slot. A row
 * tap reaches onNodeClick through ActivityClickListener. It records the tapped node in rootChapter
 * and its row in selectedPosition, then either asks the view model for sub-chapters or expands the
 * row. The chapterNode observer builds a tree from the flat result, hangs it under rootChapter and
 * expands it, so these two fields must be set before a load result arrives.
 */
package com.callalio.paper.fragment

import adapter.ChapterAdapter
import app.listener.ActivityClickListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.QuesCategory
import com.callalio.paper.R
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import app.bean.ChapterSelection
import app.bean.TextbookBundle
import kotlinx.android.synthetic.main.fragment_set_paper_info_item.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paper.viewmodel.PaperViewModel

class SetChapterFragment :
    BaseFragment(){

    companion object {
        /** The companion under the name the version popup's dismiss reads it by. */
        @JvmField
        val companion = this
    }

    /**
     * Categories taken in onEvent from the activity's question entry whose quesNum matches this
     * slot. Null or empty means no node starts selected.
     */
    private var checkedCategories: List<QuesCategory>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_set_paper_info_item
    }
    /**
     * Assigned only in onEvent, when a version has isChecked true, or through selectedTextbook. It
     * must be set before the textbook observer posts its ChapterSelection.
     */
    lateinit var selectTextBook: TextbookVersionResponse

    /** selectTextBook under the name SetChapterVersionListener sets. */
    var selectedTextbook: TextbookVersionResponse
        get() = selectTextBook
        set(value) { selectTextBook = value }
    /**
     * Adapter row of the last tapped chapter, set by onChapterClick. The chapterNode observer
     * expands this row only if the index is within the current item count.
     */
    var selectedPosition = 0
    /**
     * Flat list from the latest chapterNode load, cleared and refilled on every result.
     */
    private var kpointNodes: ArrayList<ChapterNode> = ArrayList()
    @JvmField
    val textbookVersions: ArrayList<TextbookVersionResponse> = ArrayList()
    fun getTextbookVersions() = textbookVersions
    private val textbookChapters: ArrayList<TextbookResponse> = ArrayList()
    /**
     * Top-level rows, passed to adapter.setItems. Notification lookups search this list, and so
     * does the ancestor check in onChapterClick.
     */
    @JvmField
    var chapterNodes: ArrayList<ChapterNode> = ArrayList()
    /** The view with the given id, under the name the textbook panel's tap calls. */
    fun getViewById(id: Int): android.view.View? = findCachedView(id)
    /**
     * Node that receives the next loaded subtree, replaced on every tap by onChapterClick. It
     * starts as an empty ChapterNode.
     */
    private var rootChapter = ChapterNode()
    /**
     * Index into the flattened question list, matched in getCurrentQuesNum. It defaults to 0 when
     * the argument is absent.
     */
    private val position: Int by lazy { arguments?.getInt("POSITION") ?: 0 }
    private val adapter: ChapterAdapter by lazy {
        ChapterAdapter(true)
    }
    /** The chapter tree's adapter, under the name the row taps (ActivityClickListener, ItemClickHandler) read. */
    val chapterAdapter: ChapterAdapter get() = adapter
    private val fragmentPosition: Int by lazy {
        arguments?.getInt("FRAGMENT_POSITION") ?: 0
    }
    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so each fragment instance gets
     * its own PaperViewModel.
     */
    val viewModel: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    override fun initView() {
        rvChapter.layoutManager = LinearLayoutManager(context)
        rvChapter.adapter = adapter
        // Check box and expand clicks of the rows (kind 3: SetChapterFragment).
        adapter.setOnItemChildClickListener(ActivityClickListener(this, 3))
        llQuesType.setOnClickListener {
            (activity as? SetChapterOrKpointActivity)?.showTextbookVersions(textbookVersions)
        }
    }


    override fun initData() {
        viewModel.textbook.observe(
            this@SetChapterFragment,
            Observer { result ->
                if (result.isSuccess) {
                    // Failed results and results without data are ignored, and the current rows
                    // are left as they are.
                    result.data?.data?.let { data ->
                        if (textbookChapters.isNotEmpty()) {
                            // Clearing first makes each emission replace the chapter list rather
                            // than append to it.
                            textbookChapters.clear()
                        }
                        this@SetChapterFragment.textbookChapters.addAll(data)
                        // Rebuilding before the posts means collectSelectedNodes reads the new
                        // rows with their pre-selection already applied.
                        buildChapterNodes(textbookChapters)
                        fragmentPosition
                        EventBus.getDefault().post(
                            TextbookBundle(
                                textbookVersions,
                                textbookChapters
                            )
                        )

                        EventBus.getDefault().post(
                            ChapterSelection(
                                collectSelectedNodes(chapterNodes),
                                0,
                                selectTextBook,
                                chapterNodes
                            )
                        )
                    }
                }
            })
        viewModel.chapterNode.observe(
            this@SetChapterFragment,
            Observer { result ->
                if (result.isSuccess) {
                    result.data?.data?.let { data ->
                        kpointNodes.clear()
                        kpointNodes.addAll(data)
                        // A node starts selected only when some category id string equals its id
                        // as a string, for example node id 42 and category "42".
                        kpointNodes.forEach { node ->
                            // 判断选中状态
                            node.isSelected = !checkedCategories.isNullOrEmpty() &&
                                    checkedCategories?.any { it.id == node.id.toString() } == true
                        }
                        // Builds the tree depth-first from each node whose pid is 0. Example: A(id
                        // 1, pid 0), B(id 2, pid 1), C(id 3, pid 2). A is popped and gets B at
                        // A.level+1; B gets C; C has no node with pid 3, so it is marked a leaf.
                        // The contains check keeps a child from being attached to the same parent
                        // twice.
                        kpointNodes.forEach {
                            val rootNode = it
                            if (rootNode.pid == 0) {
                                val stack = mutableListOf(rootNode)
                                while (stack.isNotEmpty()) {
                                    val parent = stack.removeAt(stack.size - 1)
                                    val hasChildren = kpointNodes.any { it.pid == parent.id }
                                    parent.isChapterLeaf = if (hasChildren) false else true
                                    kpointNodes.filter { it.pid == parent.id }.forEach { child ->
                                        if (!parent.children.contains(child)) {

                                            child.level = parent.level + 1
                                            child.parentNode = parent
                                            child.isExpanded = false
                                            parent.children.add(child)
                                            stack.add(child)
                                        }
                                    }
                                }
                            }
                        }

                        // Only the first root's children are used. They become rootChapter's
                        // children and are re-parented to it, so the loaded top node itself never
                        // appears as a row.
                        val rootNodes = kpointNodes.filter { it.pid == 0 }
                        if (rootNodes.isNotEmpty()) {
                            rootChapter.children = rootNodes.first().children
                            rootNodes.first().children.forEach { it.parentNode = rootChapter }

                            // 有子节点时默认选中第一个根节点
                            if (!rootNodes.first().children.isNullOrEmpty() && rootNodes.first().children?.first() != null) {
                                // This flags the first root when it has at least one child.
                                rootNodes.first().isChecked = true
                                rootNodes.first().isClickChecked = true
                            }
                        }

                        // 绑定数据
                        adapter.notifyDataSetChanged()

                        // 传播选中状态
                        if (rootChapter.isChapterLeaf == false) {
                            // Pushes the tapped chapter's selection down to the newly loaded
                            // children, so sub-chapters of a selected chapter show as selected.
                            propagateSelection(rootChapter)
                        }
                        // 安全展开逻辑
                        val totalItems = adapter.getItems()!!.size
                        // The 110 payload goes to expandAt. The bounds check keeps a stale
                        // selectedPosition from reaching the adapter.
                        if (selectedPosition in 0 until totalItems) {
                            adapter.expandAt(
                                selectedPosition,
                                110
                            )
                            notifySiblingNodes(rootChapter)
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns the topmost selected nodes. A selected node is taken without looking inside it, and
     * an unselected one is searched. Example: chapter 1 unselected with 1.1 selected and 1.2 not
     * gives [1.1].
     */
    fun collectSelectedNodes(chapterNodes: List<ChapterNode>): List<ChapterNode> {
        val selectedNodes = ArrayList<ChapterNode>()
        for (node in chapterNodes) {
            collectSelected(node, selectedNodes)
        }
        return selectedNodes
    }

    /**
     * Breadth-first walk over childNode that copies each node's isSelected to every descendant. A
     * row is refreshed with payload 111 only when its position lies inside the item list, and
     * children that are not ChapterNode are skipped.
     */
    fun propagateSelection(node: ChapterNode) {
        val stack = ArrayDeque<ChapterNode>()
        stack.addLast(node)
        while (stack.isNotEmpty()) {
            val cur = stack.removeFirst()
            cur.childNode?.forEach { child ->
                if (child is ChapterNode) {
                    child.isSelected = cur.isSelected
                    val pos = adapter.positionOf(child)
                    if (adapter.getItems() != null && pos in 0 until adapter.getItems()!!.size) {
                        adapter.notifyItemChanged(pos, 111)
                    }
                    stack.addLast(child)
                }
            }
        }
    }

    // 子节点全部选中时父节点也选中，逐级向上更新
    fun updateParentSelection(node: ChapterNode) {
        // The parent is deselected as soon as one child is not selected. An empty childNode counts
        // as all selected, and a null one as not. The recursion stops at a node without
        // parentNode.
        val parent = node.parentNode
        if (parent != null) {
            val allSelected =
                parent.childNode?.all { it is ChapterNode && it.isSelected } ?: false
            parent.isSelected = allSelected
            val pos = adapter.positionOf(parent)
            if (pos in 0 until adapter.getItems()!!.size) {
                adapter.notifyItemChanged(adapter.positionOf(parent), 111)
            }
            updateParentSelection(parent)
        }
    }

    /**
     * Refreshes, with payload 110, the rows of every node sharing this node's parent. For a node
     * without a parent it uses the top-level rows with the same pid. The node itself is excluded
     * by id.
     */
    private fun notifySiblingNodes(node: ChapterNode) {
        val parent = node.parentNode
        if (parent != null) {
            parent.childNode?.forEach { s ->
                val sn = s as ChapterNode
                if (sn.id != node.id) {
                    val pos = adapter.positionOf(s)
                    if (pos != -1) {
                        // Adapter errors for a sibling are reported through Bugly's CrashReport,
                        // and the loop goes on to the next sibling.
                        try {
                            adapter.updateAt(
                                pos,
                                110
                            )
                        } catch (e: Exception) {
                            // 处理异常
                            CrashReport.postCatchedException(e)
                        }
                    }
                }
            }
        } else {
            // 顶级节点
            chapterNodes.forEach { s ->
                if (s.id != node.id && s.pid == node.pid) {
                    val pos = adapter.positionOf(s)
                    adapter.updateAt(
                        pos,
                        110
                    )
                }
            }
        }
    }

    /** onChapterClick, as the row taps (ActivityClickListener, ItemClickHandler) call it. */
    fun onNodeClick(node: ChapterNode, position: Int) = onChapterClick(node, position)

    /**
     * rootChapter and selectedPosition are written before any request, because the asynchronous
     * chapterNode result is attached to them. Example: the first tap on a top-level row has no
     * parent and is not expanded, so its children are loaded by its id. A tap on a node with a
     * top-level ancestor only expands its row.
     */
    private fun onChapterClick(node: ChapterNode, position: Int) {
        rootChapter = node
        selectedPosition = position
        // 检查是否有任何父节点的ID在chapterNodes中
        var ancestor = node
        var hasListedAncestor = false
        while (ancestor.parentNode != null) {
            ancestor = ancestor.parentNode!!
            if (chapterNodes.any { it.id == ancestor.id }) {
                hasListedAncestor = true
                break
            }
        }
        if (!hasListedAncestor && !node.isExpanded) {
            viewModel.loadChapters(node.id.toString())
        } else {
            adapter.expandAt(position, 110)
            notifySiblingNodes(node)
        }
    }


    /**
     * Stops at the first selected node on each branch, so its descendants are never added as well.
     */
    private fun collectSelected(node: ChapterNode, out: MutableList<ChapterNode>) {
        if (node.isSelected) {
            out.add(node);
            return;
        }
        val childNode = node.childNode
        if (!childNode.isNullOrEmpty()) {
            for (child in childNode) {
                if (child is ChapterNode) {
                    collectSelected(child, out);
                }
            }
        }
    }


    /**
     * 获取题型参数
     */
    /** getCurrentQuesNum(), as the check box tap (ActivityClickListener, ItemClickHandler) reads it. */
    @get:JvmName("currentQuesNumOf")
    val currentQuesNum: Int? get() = getCurrentQuesNum()

    /**
     * Reattaches the adapter if the RecyclerView does not hold it. It then counts question items
     * across all types in order. Example: types with 2 and 3 items and position 3 give the second
     * type's second item. It returns null when position is past the end or the activity has no
     * list.
     */
    private fun getCurrentQuesNum(): Int? {
        if (rvChapter.adapter !== adapter) {
            rvChapter.layoutManager = LinearLayoutManager(context)
            rvChapter.adapter = adapter
        }

        val quesTypeList =
            (activity as? SetChapterOrKpointActivity)?.diffAndCountBean?.content?.quesTypeList
        var globalIndex = 0
        quesTypeList?.forEach { quesType ->
            quesType.quesList?.forEach { quesListItem ->
                if (globalIndex == position) {
                    return quesListItem.quesNum
                }
                globalIndex++
            }
        }
        return null
    }
    /**
     * Makes one flat, collapsed, non-leaf row per chapter without parent links, then replaces the
     * adapter's items.
     */
    private fun buildChapterNodes(textbookChapters: List<TextbookResponse>) {
        // 构建章节节点列表
        chapterNodes.clear()
        for (chapter in textbookChapters) {
            val node = ChapterNode().apply {
                id = chapter.id
                name = chapter.name
                pid = chapter.pid
                isChapterLeaf = false
                isExpanded = false
                isSelected =
                    !checkedCategories.isNullOrEmpty() &&
                            checkedCategories?.any { it.id == chapter.id.toString() } == true
            }
            chapterNodes.add(node)
        }
        adapter.setItems(chapterNodes)
        adapter.notifyDataSetChanged()
    }

    override fun initListener() {
    }

    /**
     * checkedCategories must be computed before buildChapterNodes, since building reads it for the
     * pre-selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TextbookBundle) {

        val currentQuesNum = getCurrentQuesNum()
        checkedCategories =
            (activity as? SetChapterOrKpointActivity)?.diffAndCountBean?.content?.quesTypeList
                ?.firstNotNullOfOrNull { quesType ->
                    quesType.quesList?.find { it.quesNum == currentQuesNum }
                }?.category
        buildChapterNodes(event.textbooks)
        textbookVersions.clear()
        // Versions are copied field by field, so changing isChecked on the copies leaves the
        // event's objects untouched.
        for (t in event.textbookVersions) {
            val copy = TextbookVersionResponse().apply {
                id = t.id
                name = t.name
                pid = t.pid
                isChecked = t.isChecked
            }
            this@SetChapterFragment.textbookVersions.add(copy)
            // If several versions are checked, the last one becomes selectTextBook, while the
            // label below shows the first.
            if (t.isChecked == true) {
                selectTextBook = copy
            }
        }
        // Falls back to the first version when none is checked, and to an empty label when there
        // are no versions.
        val checkedVersion = textbookVersions.find { it.isChecked == true }
            ?: textbookVersions.firstOrNull()
        // 只显示标题
        tvSelectedTypes.text = checkedVersion?.name ?: ""
    }
}
