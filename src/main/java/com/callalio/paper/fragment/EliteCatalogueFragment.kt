/*
 * Shows a collapsible catalogue built from an EliteSpecialBean tree passed in the arguments.
 * buildNodeTree flattens the bean tree into allNodes, where each node records its level, its
 * parent's id and whether it is a leaf. initData shows only the level-1 nodes at first. expandNode
 * fills in a node's children from allNodes the first time it opens, then collapses its siblings.
 * onRiskStatusChanged opens either a verification screen or the detail activity, passing parentId,
 * treeId and childId.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.NodeTreeAdapter
import app.listeners.EliteNodeClickListener
import com.callalio.common.base.BaseRiskFragment
import com.callalio.common.bean.EliteNode
import com.callalio.common.bean.EliteSpecialBean
import com.callalio.paper.R
import com.callalio.paper.activity.EliteDetailActivity
import app.homework.listeners.QuizClickListener
import router.RouterHelper

/**
 * Des：精选试卷目录
 */
class EliteCatalogueFragment : BaseRiskFragment() {
    /**
     * Stays 0 unless set from outside; it is sent as an Int to the verification route and as a
     * String to the detail activity.
     */
    var treeId = 0
    private val rootNodes: ArrayList<EliteNode> = ArrayList()
    private val adapter: NodeTreeAdapter = NodeTreeAdapter()
    private val specialBean by lazy {
        val value = arguments?.getSerializable("children")
        value as? EliteSpecialBean
    }
    private val parentId by lazy { arguments?.getInt("parentId", 0) }
    private val childId by lazy { arguments?.getString("childId") }
    /**
     * 所有的Node
     */
    private var allNodes: ArrayList<EliteNode>? = ArrayList()

    override fun getLayoutId2(): Int {
        return R.layout.fragment_elite_catalogue
    }

    override fun initView() {}

    override fun initListener() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // The visitor does nothing, so the only effect is filling allNodes.
        buildNodeTree(specialBean) { }
        for (eliteNode in allNodes.orEmpty()) {
            if (eliteNode.level == 1) {
                // Roots start collapsed, and no parentNode is ever set for them, so expanding a
                // root collapses nothing.
                eliteNode.isExpanded = false
                rootNodes.add(eliteNode)
            }
        }
        adapter.setItems(rootNodes)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(context))
        adapter.childClickListener = QuizClickListener(this, 4)
        adapter.itemClickListener = EliteNodeClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).setAdapter(adapter)
    }

    override fun onRiskStatusChanged(needVerify: Boolean) {
        if (needVerify) {
            RouterHelper.getInstance().build("/login/RiskVerifyPhoneActivity")
                .withString("PARENT_ID", parentId.toString())
                .withInt("TREE_ID", treeId)
                .withString("CHILD_ID", childId)
                .navigation()
        } else {
            context?.let {
                val intent = Intent(it, EliteDetailActivity::class.java)
                intent.putExtra("PARENT_ID", parentId.toString())
                intent.putExtra("TREE_ID", treeId.toString())
                intent.putExtra("CHILD_ID", childId)
                it.startActivity(intent)
            }
        }
    }

    private fun collapseSiblings(eliteNode: EliteNode) {
        eliteNode.parentNode?.let {
            // The parent's childNode list must be non-null; each other child's adapter position is
            // looked up and collapsed, so only one branch under a parent stays open.
            for (child in it.childNode!!) {
                if ((child as EliteNode).id != eliteNode.id) {
                    val siblingPosition = adapter.indexOf(child)
                    adapter.collapse(siblingPosition, 110)
                }
            }
        }
    }

    fun expandNode(item: EliteNode, position: Int) {
        // Leaves are ignored.
        if (!item.isLeaf) {
            // Children are only worked out the first time; later calls just expand what is already
            // attached.
            if (item.childNode == null || item.childNode!!.isEmpty()) {
                // 展开时再计算子节点
                val list = ArrayList<EliteNode>()
                for (mNode in allNodes.orEmpty()) {
                    // A child is one level deeper and has this node's id as its pid; setting
                    // parentNode here is what lets collapseSiblings find its siblings later.
                    if (mNode.level == item.level + 1 && item.id == mNode.pid) {
                        mNode.isExpanded = false
                        mNode.parentNode = item
                        list.add(mNode)
                    }
                }
                // childNode must already be a non-null list; only its contents are filled here.
                item.childNode!!.addAll(list)
                adapter.expand(position, 110)
                collapseSiblings(item)
                return
            }
            adapter.expand(position, 110)
            collapseSiblings(item)
            return
        }
    }


    /**
     * 构建树形结构，递归
     *
     * @param data       数据源
     * @param visitor    访问者，对每个节点调用
     */
    private fun buildNodeTree(data: EliteSpecialBean?, visitor: (t: EliteSpecialBean) -> Unit) {
        // Each bean is visited before its children, depth first.
        data?.let { visitor(it) }
        if (data?.children.isNullOrEmpty()) {
        } else {
            for (item in data?.children!!) {
                var isExist = false
                // 判断集合中是否已存在
                isExist = allNodes?.any { item.id != null && it.id == item.id } == true
                // 集合中不存在的才进行判断创建和添加到集合
                if (!isExist) {
                    val mNode = EliteNode()
                    // Each child and its parent need a non-null id here, or the non-null assertion
                    // throws.
                    mNode.id = item.id!!
                    mNode.name = item.name
                    mNode.paperId = item.paperId
                    // The depth comes from the parent's level; if the root bean's level is 0, its
                    // children become 1, which makes them the roots initData picks.
                    mNode.level = data.level + 1
                    mNode.pid = data.id!!
                    if (item.children.isNullOrEmpty()) {
                        // 末级
                        mNode.isLeaf = true
                        val level = mNode.level
                    } else {
                        // 非末级
                        mNode.isLeaf = false
                    }
                    allNodes?.add(mNode)
                    // Written back onto the bean so the recursive call below gives its children
                    // level + 1; for example, 0 becomes 1 and then 2.
                    item.level = mNode.level
                }
                // The recursion also runs for duplicate beans, so their children are still walked.
                buildNodeTree(item, visitor)
            }
        }
    }

    companion object

    /** reload under the name the catalogue's node tap (EliteNodeClickListener) calls. */
    fun loadData() = reload()
}
