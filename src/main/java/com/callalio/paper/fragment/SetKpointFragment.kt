/*
 * Shows a subject's knowledge points as an expandable tree in a RecyclerView and keeps each
 * point's selected flag in step with its parents and children. The top level arrives as a
 * KnowledgeNodeList, by EventBus or from the screen's PaperViewModel, and onEvent builds root rows
 * from it with every other point hung under the first root. When onNodeClick hits a parent with no
 * loaded children, it asks this fragment's own PaperViewModel for them, and the observer set up in
 * initData attaches the reply under currentNode. Which points start selected comes from the
 * category list of the question at this page's POSITION.
 */
package com.callalio.paper.fragment

import adapter4.KpointAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.KnowledgeNodeList
import app.ui.click.ClickDispatcher
import app.ui.click.ListItemClickHandler
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.QuesCategory
import com.callalio.paper.R
import com.callalio.paper.activity.paperinfozujuan.SetChapterOrKpointActivity
import com.callalio.paper.bean.KnowledgeNode
import kotlinx.android.synthetic.main.paper_fragment_set_kpoint.*
import app.loading.LoadingDialogs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.paper.viewmodel.PaperViewModel

class SetKpointFragment : BaseFragment() {

    companion object

    /**
     * Both arguments default to 0 when absent; subjectId goes with every child-load request, and
     * position picks the question in getCurrentQuesNum.
     */
    private val subjectId: Int by lazy { arguments?.getInt("SUBJECT_ID") ?: 0 }
    private val position: Int by lazy { arguments?.getInt("POSITION") ?: 0 }

    /**
     * Created on first use by KpointAdapterFactory, so initView and every node method share one
     * instance.
     */
    val adapter: KpointAdapter by lazy(KpointAdapterFactory)

    /** The tree's adapter and steps, as the tree's row taps name them. */
    fun nodeAdapter() = adapter
    fun toggleExpand(node: KnowledgeNode, position: Int) = onNodeClick(node, position)
    fun selectChildren(node: KnowledgeNode) = setChildrenSelected(node)
    /**
     * Same body as selectChildren: both push a node's selected flag down through its whole
     * subtree.
     */
    fun syncLeafSelection(node: KnowledgeNode) = setChildrenSelected(node)
    fun onNodeSelectChanged(node: KnowledgeNode) = updateParentSelection(node)
    /**
     * Returns the current question's number, or null when no question sits at POSITION.
     */
    fun targetLevel() = getCurrentQuesNum()
    fun collectSelected(node: KnowledgeNode, list: MutableList<KnowledgeNode>) = collectSelectedNodes(node, list)
    /**
     * Categories of the current question; a node starts selected when some entry's id equals its
     * id as text, and while this is null no node does.
     */
    private var categories: List<QuesCategory>? = null


    /**
     * Scoped to this fragment, so its knowledgeNodeLiveData carries only the child loads this page
     * requests, apart from the activity-scoped model read at the end of initData.
     */
    private val viewModel: PaperViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    object KpointAdapterFactory : () -> KpointAdapter {
        override fun invoke(): KpointAdapter {
            return KpointAdapter(1, true)
        }
    }

    override fun getLayoutId2(): Int {
        return R.layout.paper_fragment_set_kpoint
    }

    override fun initListener() {}

    override fun initView() {
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.childClickListener = ClickDispatcher(this, 6)
        adapter.itemSelectListener = ListItemClickHandler(this, 4)
    }


    /**
     * Top-level rows, rebuilt by each onEvent; this same list is handed to the adapter.
     */
    val rootNodes = ArrayList<KnowledgeNode>()
    /**
     * The parent whose children are being loaded and the row it was at; onNodeClick sets both
     * before the request so the observer in initData knows where to attach and which row to
     * redraw.
     */
    private var currentNode = KnowledgeNode()
    private var selectedPosition = 0

    /**
     * Every child of the same parent except the node itself, matched by id, is redrawn with
     * payload 110.
     */
    fun refreshSiblings(node: KnowledgeNode) {
        node.parentNode?.let { parent ->

            parent.childNode!!.forEach { sibling ->
                if ((sibling as KnowledgeNode).id != node.id) {
                    val position = adapter.positionOf(sibling)
                    // A failing redraw is reported to Bugly and the loop goes on to the next
                    // sibling.
                    try {
                        adapter.refreshItem(position, 110)
                    } catch (e: Exception) {
                        CrashReport.postCatchedException(e)
                    }
                }
            }
        }
    }


    fun onNodeClick(
        node: KnowledgeNode,
        position: Int
    ) {
        // Leaf rows do nothing; a parent either redraws at once when its children are loaded or
        // fetches them first.
        if (!node.isLeaf) {
            if (node.childNode != null && node.childNode!!.isNotEmpty()) {
                // A stale position outside the current items is ignored rather than redrawn.
                if (position >= 0 && position < adapter.items.size) {
                    adapter.refreshItemAt(position, 110)
                    refreshSiblings(node)
                }
            } else {
                showLoadingError()
                // Stored before the request because the reply arrives through the observer, which
                // reads these two fields.
                currentNode = node
                selectedPosition = position
                viewModel.loadKnowledgeNodes(subjectId, node.id)
            }
        }
    }

    /**
     * Depth-first: a selected node is taken whole and its subtree is not visited, so a parent with
     * all three children selected adds just the parent; an unselected node passes the walk down to
     * its children.
     */
    fun collectSelectedNodes(node: KnowledgeNode, list: MutableList<KnowledgeNode>) {
        if (node.selected) {
            list.add(node)
        } else {
            node.childNode?.let { children ->
                if (children.isNotEmpty()) {
                    for (child in children) {
                        if (child is KnowledgeNode)
                            collectSelectedNodes(child, list)
                    }
                }
            }
        }
    }

    // 按位置查找当前题目的题号
    fun getCurrentQuesNum(): Int? {
        // Counts the questions of all types as one flat list in order; with types of 2 and 3
        // questions and POSITION 3, i reaches 3 at the second question of the second type. Types
        // without a quesList add nothing, and a position past the end or another host activity
        // gives null.
        val activity = activity as? SetChapterOrKpointActivity
        val ques = activity?.diffAndCountBean?.content?.quesTypeList
        var i = 0
        ques?.let {
            it.forEach { type ->
                type.quesList?.let { list ->
                    list.forEach { item ->
                        if (i == position) {
                            return item.quesNum
                        }
                        i++
                    }
                }
            }
        }
        return null
    }

    /**
     * 迭代更新子节点的 selected 状态
     */
    fun setChildrenSelected(node: KnowledgeNode) {
        // Breadth-first: each child copies its parent's selected flag before being queued, so the
        // value reaches every level in turn; only children whose adapter position is inside the
        // items are notified with payload 111.
        val queue = ArrayDeque<KnowledgeNode>()
        queue.addLast(node)

        while (!queue.isEmpty()) {
            val current = queue.removeFirst()
            current.childNode?.forEach { child ->
                if (child is KnowledgeNode) {
                    child.selected = current.selected
                    val position = adapter.positionOf(child)
                    adapter.items?.let {
                        if (position >= 0 && position < adapter.items.size) {
                            adapter.notifyItemChanged(position, 111)
                        }
                    }
                    queue.addLast(child)
                }
            }
        }
    }

    fun updateParentSelection(node: KnowledgeNode) {
        // Stops at a root. The parent becomes selected only when every child is selected, so
        // clearing one of three selected children clears the parent, and a null child list counts
        // as not selected.
        val parent = node.parentNode ?: return
        val allChildrenSelected = parent.childNode?.all {
            it is KnowledgeNode && it.selected
        } ?: false
        // 只更新selected状态，不修改expanded状态
        parent.selected = allChildrenSelected
        // Each ancestor is recomputed and redrawn up to the root, even where its flag did not
        // change.
        val position = adapter.positionOf(parent)
        if (position >= 0 && position < adapter.items.size)
            adapter.notifyItemChanged(position, 111)
        // 递归更新祖父节点
        updateParentSelection(parent)
    }

    override fun initData() {
        val currentQuesNum = getCurrentQuesNum()
        // Taken from the first question item, across all types, whose number matches; assigned
        // before the read at the end of this method because onEvent uses it to preselect points.
        categories =
            (activity as? SetChapterOrKpointActivity)?.diffAndCountBean?.content?.quesTypeList?.firstNotNullOfOrNull { type ->
                // 查找匹配当前题号的项
                type.quesList?.find { quesItem ->
                    quesItem.quesNum == currentQuesNum
                }
            }?.category
        // Replies to loadKnowledgeNodes from onNodeClick: each new child sits one level below
        // currentNode, starts collapsed and is selected if its id is among the categories; a
        // failed reply only closes the loading dialog.
        viewModel.knowledgeNodeLiveData.observe(this) { bean ->
            LoadingDialogs.dismissLoading()
            if (bean.isSuccess) {
                bean.data?.data?.let {
                    val parentLevel = currentNode.level
                    it.forEach { node ->
                        node.level = parentLevel + 1
                        node.isExpanded = false
                        node.parentNode = currentNode
                        node.selected = categories?.any {
                            it.id == node.id.toString()
                        } == true
                    }
                    currentNode.childNode!!.addAll(it)
                    // A selected parent forces all its children, earlier ones included, to
                    // selected, overriding the category match.
                    if (currentNode.selected) {
                        currentNode.childNode?.let { children ->
                            children.forEach { child ->
                                (child as KnowledgeNode).selected = true
                            }

                        }
                    }
                    // The tapped row and its siblings are redrawn after the children are attached,
                    // and only if selectedPosition still falls inside the items.
                    val itemCount = adapter.items.size
                    if (selectedPosition >= 0 && selectedPosition < itemCount) {
                        adapter.refreshItemAt(selectedPosition, 110)
                        refreshSiblings(currentNode)

                    }
                }
            }
        }
        // The screen's reply may come before the pager makes this page (its KnowledgeNodeList then reaches no
        // page): the page takes the points the screen's model already holds.
        ViewModelProviders.of(requireActivity()).get(PaperViewModel::class.java).knowledgeNodeLiveData.value
            ?.takeIf { it.isSuccess }?.data?.data?.let { onEvent(KnowledgeNodeList(it)) }
    }

    /**
     * Builds two levels from a flat list: every point with pid 0 becomes a root marked checked,
     * and every other point, whatever its pid, goes at level 1 under the first root. For items A
     * (pid 0), B (pid 0) and C (pid 5), the roots are A and B, and C goes under A.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: KnowledgeNodeList) {
        val nodes = ArrayList<KnowledgeNode>()
        for (item in event.nodes) {
            val node = KnowledgeNode()
            node.id = item.id
            node.name = item.name
            node.pid = item.pid
            node.isLeaf = item.isLeaf
            node.level = item.level
            // collapsed until opened (BaseExpandNode starts expanded, so the first open would collapse its loaded children)
            node.isExpanded = false
            node.selected = categories?.any {
                it.id == item.id.toString()
            } ?: false
            nodes.add(node)
        }

        // Cleared so a repeated event does not leave the previous roots beside the new ones.
        if (rootNodes.isNotEmpty()) rootNodes.clear()
        nodes.forEach {
            if (it.pid == 0) {
                it.checked = true
                rootNodes.add(it)
            }
        }


        // With no pid-0 point nothing is attached and the adapter gets an empty list.
        if (rootNodes.isNotEmpty()) {
            val parent = rootNodes[0]
            nodes.forEach {
                if (it.pid != 0) {
                    it.level = 1
                    it.isExpanded = false
                    it.parentNode = parent
                    // A child of a selected root starts selected; otherwise it follows the
                    // category match, and a null categories list gives false.
                    it.selected =
                        if (parent.selected)
                            true
                        else categories?.any { c ->
                            c.id == it.id.toString()
                        } == true
                    parent.childNode!!.add(
                        it
                    )
                }
            }
        }
        // Each event replaces the adapter's data with freshly built root nodes.
        adapter.setData(rootNodes)
    }
}
