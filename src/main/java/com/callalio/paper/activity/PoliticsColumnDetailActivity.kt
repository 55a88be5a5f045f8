/*
 * Shows a paged list of politics papers for one of two columns chosen by the politics_column_type
 * extra: type "3" requests only official papers, and any other type filters by knowledgeId and
 * also loads a topic tree. initData reads the extra and observes the view model's two LiveData
 * streams, initView builds the screen for that type, and loadData shows a skeleton and sends the
 * first requests. Each page requested by loadPapers arrives in politicsPaperLiveData, whose
 * observer merges it into paperList, the list the adapter renders.
 */
package com.callalio.paper.activity

import app.adapter4.PoliticsPaperAdapter
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.PoliticsPaperList
import com.callalio.common.bean.SolveMethodBean
import com.callalio.paper.R
import kotlinx.android.synthetic.main.activity_politics_column_detail.*
import network.RequestHelper
import skeleton.SkeletonLoader
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.ui.click2.ClickActionListener

@Route(path = "/paper/PoliticsColumnDetailActivity")
class PoliticsColumnDetailActivity : BaseActivity() {
    fun getCachedView(id: Int): View? = findViewById(id)

    private val viewModel: ApiViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }

    /**
     * Wraps paperList itself, so the observer's clear and addAll change the adapter's data
     * directly and only a notify is needed to redraw.
     */
    private val adapter by lazy { PoliticsPaperAdapter(paperList) }
    private var pageLoader: SkeletonLoader? = null
    // "3" 为官媒授权栏目，其余为热点解读
    var politicsType = "3"
    @JvmField
    var pageIndex = START_INDEX

    val paperList = ArrayList<PoliticsPaperList>()
    val topicTree = ArrayList<SolveMethodBean>()
    private var subjectId = 0
    var knowledgeId = 0

    override fun initView() {
        // Reads politicsType, so the right column shows only if initData has already set the type
        // from the intent.
        if (politicsType == "3"){
            column_name.text = "官媒授权"
            article_bar.visibility = View.GONE
        } else{
            column_name.text = "热点解读"
            article_bar.visibility = View.VISIBLE
        }
        rv.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bean = paperList[position]
            ARouter.getInstance().build("/paper/PoliticsPaperActivity")
                .withBoolean("from_personal",false)
                .withInt("paper_id",bean.id).navigation()
        }
        refresh.setOnLoadMoreListener {
            // Advanced before the request so loadPapers asks for the next page. The observer steps
            // it back if the request fails.
            pageIndex++
            loadPapers()
        }
        img_back.setOnClickListener { finish() }
        article_bar.setOnClickListener {
            ARouter.getInstance().build("/paper/PoliticsColumnLocalActivity").navigation()
        }
        // the hot topic (solving method) that the papers are chosen by
        ques_title.setOnClickListener(ClickActionListener(this, 22))
    }

    override fun loadData() {
        // 首次加载时显示骨架屏
        val builder = SkeletonLoader.Builder(rv)
        builder.adapter = adapter
        builder.itemLayoutId = R.layout.item_politics_skeleton
        builder.applyDefaults()
        builder.animate = false
        pageLoader = builder.show()
        // Only the hot-topic column uses the topic tree, so type "3" skips this request.
        if (politicsType != "3") viewModel.loadSolveMethods(subjectId.toString())
        loadPapers()
    }

    override fun initData() {
        politicsType = intent.getStringExtra("politics_column_type")?:"3"
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        viewModel.politicsPaperLiveData.observe(this){
            refresh.finishLoadMore()
            // The skeleton from loadData covers only the first page.
            if (pageIndex == START_INDEX) pageLoader?.hide()
            if (it.data?.isSuccess() == true){
                val pageBean = it.data?.data
                if (pageBean != null) {
                    refresh.setNoMoreData(pageBean.finished)
                    // Page 1 replaces the old list. Later pages append, so page 2 after 10 items
                    // gives 20.
                    if (pageIndex == START_INDEX) paperList.clear()
                    paperList.addAll(pageBean.list)
                    if (paperList.isEmpty()) adapter.setEmptyView(R.layout.layout_course_empty) else adapter.notifyDataSetChanged()
                }
            } else {
                // Undoes the load-more increment so the next attempt asks for the same page. Page
                // 1 never drops below START_INDEX.
                if (pageIndex > START_INDEX) pageIndex--
                createDialogType3(getString(R.string.no_net))
            }
        }
        viewModel.solveMethodsLiveData.observe(this){
            if (it.data?.isSuccess() == true){
                val list = it.data?.data
                if (list != null){
                    // A synthetic root with id 0, checked and shown as the title, takes the
                    // fetched topics as its children, which turns the flat list into one tree.
                    val bean = SolveMethodBean(0, "热门主题", 0, 0, "")
                    bean.isChecked = true
                    bean.isClickChecked = true
                    ques_title.text = bean.name
                    bean.children.addAll(list)
                    topicTree.add(bean)
                    bindTreeNodes(topicTree,null,0)
                }
            } else createDialogType3(getString(R.string.no_net))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_politics_column_detail

    /**
     * 绑定集合数据
     * @param tree  集合
     * @param parentNode    父节点
     * @param level 层级
     */
    fun bindTreeNodes(tree: List<SolveMethodBean>, parentNode: SolveMethodBean?, level: Int){
        tree.forEach { node->
            node.level = level
            // Only nodes with id 0, such as the synthetic root, start expanded.
            node.expand = node.id == 0
            node.parentNode = parentNode
            if (!(node.children.isNullOrEmpty())){
                // Copies children into childNode when childNode exists, then recurses one level
                // deeper: the root gets level 0, its topics level 1, and their children level 2.
                node.childNode?.addAll(node.children)
                bindTreeNodes(node.children, node, level + 1)
            }
        }
    }
    fun loadPapers(){
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        if (politicsType == "3"){
            map["onlyFetchOfficial"] = true
        } else{
            map["knowledgeId"] = knowledgeId
        }
        val subject = subjectId.toString()
        val repository = viewModel.repository
        // If the repository, the api or the built request is null, nothing is sent and the
        // observer gets no result for this page.
        if (repository != null) {
            val liveData = viewModel.politicsPaperLiveData
            val api = repository.api
            if (api != null) {
                val request = api.getPoliticsPapers(subject, map)
                if (request != null) {
                    RequestHelper.observe(liveData, request)
                }
            }
        }
    }
    companion object{
        const val START_INDEX = 1
    }

}
