/*
 * Shows a subject's paged product list, narrowed by textbook version, textbook, chapter and scene,
 * and keeps those choices in preferences between visits. initData restores filterParams and
 * registers every observer, and initListener asks for the versions and the scenes. Each reply's
 * observer picks the stored or default choice and asks for the next level: versions, then
 * textbooks (skipped for "all versions"), then chapters, then the product list. The scene reply
 * sets secondId and asks for the list again if it was asked for before the scene was known.
 * Product replies fill the recycler list page by page or, for scene 2, show the first item in a
 * PaperDetailFragment, and onDestroy writes filterParams back as JSON.
 */
package com.callalio.paper.activity

import app.adapter4.ProductAdapter
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher2
import app.callback.LiveDataBinder
import app.ui.click.ItemChildClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzf.easyfloat.EasyFloat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.ProductSceneBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.ChapterNode
import com.callalio.paper.bean.ProductBean
import com.callalio.paper.bean.ProductItemBean
import com.callalio.paper.bean.TextbookResponse
import com.callalio.paper.bean.TextbookVersionResponse
import com.callalio.paper.fragment.PaperDetailFragment
import app.compat.CallbackDispatcher
import app.playback.JsonUtils
import app.playback.ToastHelper
import app.ui.listener.DispatchClickListener
import loader.PageLoader
import app.util8.PrefsHelper
import app.paper.ui.GoodLessonClickListener
import app.paper.ui.GoodLessonTextbookClickListener
import app.paper.viewmodel.PaperViewModel

@Route(path = "/paper/GoodLessonActivity")
class GoodLessonActivity: BaseActivity()  {
    /**
     * Read from the "SUBJECT_ID" preference in initData and sent with the version, product list
     * and paper detail requests.
     */
    var subjectId = 0
    var isLoggedIn = false

    /**
     * Sent as "categoryId" with the list request, except for scenes 6 and 7, which send
     * DEFAULT_ID. It is 0 when there are no chapters or the "all chapters" node is chosen.
     */
    var categoryId: Int = 0  //ChapterId
    @JvmField
    var versionId: Int = 0   //版本Id
    fun getVersionId() = versionId
    /**
     * Scene id sent as "secondId". It stays 0 until the scene reply sets it, and scene 2 switches
     * the product reply into single-paper mode.
     */
    var secondId = 0         //场景
    /**
     * Stored ids from filterParams, kept as strings and compared with item.id.toString() when
     * replies arrive.
     */
    var textbookId: String? = null
    var chapterId: String?  = null
    var textbookVersionId: String? = null
    /**
     * Row whose collect state the collect and uncollect observers update. It must name the tapped
     * row before those requests are sent.
     */
    var clickedPosition: Int = 0
    var sceneId: String? = null
    /**
     * 1-based. When it is 1, a product reply resets pageLoader and replaces the list instead of
     * appending to it.
     */
    var pageIndex = 1
    /** pageIndex under the name the list's load-more callback uses. */
    var page by ::pageIndex
    var pageLoader: PageLoader? = null
    // The list is of one scene: asked for before the scenes' reply came (scene 0, nothing), that reply asks again.
    var askedWithoutScene = false

    /**
     * Insertion-ordered map of filter keys such as "GOOD_LESSON_CHAPTER_ID". It is replaced
     * wholesale by the map restored in initData and saved back in onDestroy.
     */
    var filterParams: MutableMap<String, String> = LinkedHashMap()

    // 已查找过的控件缓存
    val viewCache = LinkedHashMap<Int, View>()

    // ViewModel
    val viewModel by lazy {
        // The ViewModel is scoped to this activity and created on first use, so the observers and
        // requests share one instance.
        ViewModelProviders.of(this)[PaperViewModel::class.java]
    }

    // Adapter
    val adapter by lazy {
        // Built over productItems, so every change to that list below is followed by a notify call
        // on this adapter.
        ProductAdapter(productItems)
    }


    // ===== 数据 =====
    @JvmField
    val textbookVersions = ArrayList<TextbookVersionResponse>()
    fun getTextbookVersions() = textbookVersions
    val textbooks = ArrayList<TextbookResponse>()
    /**
     * Flat list of every chapter from the replies. The tree links (parentNode, children, level)
     * are set on these same objects.
     */
    var chapterNodes = ArrayList<ChapterNode>()
    var rootChapters = ArrayList<ChapterNode>()   //目录级别树
    val scenes = ArrayList<ProductSceneBean>()
    val productItems = ArrayList<ProductItemBean>()

    companion object {
        // Sent as categoryId when secondId is 6 or 7, so no chapter filter is applied there.
        const val DEFAULT_ID = 0

        /** Read by the listeners only to make sure the class is initialised. */
        @JvmField
        val staticInit = 0
    }

    /**
     * Sizes the toolbar's top spacer to the system status bar height, sets up the recycler list
     * with its empty view, and wires the tab, refresh and load-more listeners.
     */
    override fun initView() {
        //沉浸式状态栏
        findCachedView(R.id.common_toolbar_top_space_view)!!.apply {
            visibility = View.VISIBLE

            val param = layoutParams
            val resources = context.resources
            // Looks up the framework dimen by name. A result of 0 means it was not found, so the
            // spacer gets height 0 rather than a failed lookup.
            val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
            param.height = statusBarHeight
            layoutParams = param
        }
        (findCachedView(R.id.mTvSubject) as AppCompatTextView).setOnClickListener(
            GoodLessonTextbookClickListener(this, 0)
        )

        (findCachedView(R.id.mIvSubject) as ImageView).setOnClickListener(
            GoodLessonClickListener(this, 0)
        )

        (findCachedView(R.id.mRvGoodLesson) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@GoodLessonActivity).apply {
                orientation = RecyclerView.VERTICAL
            }
            this.adapter = this@GoodLessonActivity.adapter
        }
        val emptyView = layoutInflater.inflate(
            R.layout.good_lesson_empty_view,
            findCachedView(R.id.mRvGoodLesson) as RecyclerView,
            false
        )
        emptyView.findViewById<TextView>(R.id.tv_message).text = "资源还没有上传哦～"
        // Shown by the adapter whenever productItems is empty, for example after a scene-2 reply
        // with no items.
        adapter.setEmptyView(emptyView)
        adapter.setOnItemChildClickListener(
            ItemChildClickHandler(this, 4)
        )
        (findCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout).apply {
            // Load more and pull-to-refresh both end in a product reply, whose observer calls
            // finishRefresh and finishLoadMore.
            setOnLoadMoreListener(CallbackDispatcher2(this@GoodLessonActivity, 14))
            setOnRefreshListener(CallbackDispatcher(this@GoodLessonActivity, 13))
        }

        //筛选和列表途径
        (findCachedView(R.id.mTabChapter) as ConstraintLayout).setOnClickListener(DispatchClickListener(this, 11))
        (findCachedView(R.id.mTabTextbook) as LinearLayoutCompat).setOnClickListener(
            GoodLessonTextbookClickListener(this, 1)
        )
        (findCachedView(R.id.mTabFilter) as ConstraintLayout).setOnClickListener(
            GoodLessonClickListener(this, 1)
        )
    }

    /**
     * Starts the request chain. subjectId must already hold the preference value from initData, or
     * the versions are asked for with subject 0.
     */
    override fun initListener() {
        //初始化数据
        viewModel.loadTextbookVersions(subjectId.toString())

        //加载场景数据
        val repository = viewModel.repository
        if (repository != null) {
            // The reply lands in productSceneLiveData, whose observer sets secondId. If the view
            // model has no repository, no scenes are asked for.
            LiveDataBinder.bind(viewModel.productSceneLiveData, repository.service.getProductScenes())
        }

        //分页加载Loading
        val rootView = (findCachedView(R.id.mRvGoodLesson) as RecyclerView)

        // 初始化根布局
        pageLoader = PageLoader.Builder(rootView)
            .setAdapter(adapter)
            .setEmptyLayout(R.layout.net_work_error_view)
            .setup()
            .apply {
                // Load more is turned off on the loader, so paging comes only from the refresh
                // layout's listener.
                loadMoreEnabled = false
            }
            .build()
    }

    /**
     * 请求试卷列表
     */
    fun requestProductList() {
        // Records whether this request went out before a scene was chosen, so the scene observer
        // knows to repeat it once secondId is known.
        askedWithoutScene = secondId == 0
        val params = hashMapOf<String, Any>().apply {
            put("pageIndex", pageIndex)
            put("pageSize", 10)
            put("secondId", secondId)
            // Example: secondId 6 with categoryId 42 sends categoryId 0; secondId 3 with
            // categoryId 42 sends 42.
            put(
                "categoryId",
                if (secondId == 6 || secondId == 7) DEFAULT_ID else categoryId
            )
        }
        val repository = viewModel.repository
        if (repository != null) {
            // The product observer handles the reply. Without a repository nothing is sent and
            // that observer is not called.
            LiveDataBinder.bind(viewModel.productLiveData, repository.service.getProductList(subjectId, params))
        }
    }

    override fun initData() {
        // 加载筛选数据
        val filterJsonStr = PrefsHelper.getString2("GoodLessonActivity_filter")
        // The TypeToken keeps the generic map type at runtime so the JSON is read as String to
        // String.
        val type = object : TypeToken<MutableMap<String, String>>() {}.type
        val filterMap = JsonUtils.fromJson<MutableMap<String, String>>(filterJsonStr, type)
        // A null or empty result keeps the default empty LinkedHashMap, so a missing preference
        // behaves like no filters.
        if (!filterMap.isNullOrEmpty()) {
            filterParams = filterMap
        }

        //章节Id
        this.chapterId = filterParams["GOOD_LESSON_CHAPTER_ID"]
        //版本Id
        this.textbookVersionId = filterParams["GOOD_LESSON_TEXTBOOK_VERSION"]

        this.textbookId = filterParams["GOOD_LESSON_TEXTBOOK"]
        //场景Id
        this.sceneId = filterParams["GOOD_LESSON_SCENE"]
        //学科Id
        this.subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        //是否已登录
        this.isLoggedIn = PrefsHelper.getBoolean2("LOGGED_IN", false)

        // "All textbooks" placeholder with id 0. This same object heads textbooks after every
        // textbook reply, so its isChecked flag carries across replies.
        val tempTextbook = TextbookResponse()
        tempTextbook.id = 0
        tempTextbook.name = "全部教材"
        tempTextbook.pid = 0
        tempTextbook.isChecked = true

        // "All versions" placeholder with id 0. It starts unchecked and is checked only when no
        // stored version is chosen.
        val tempVersion = TextbookVersionResponse()
        tempVersion.id = 0
        tempVersion.name = "全部版本"
        tempVersion.pid = 0
        tempVersion.isChecked = false

        viewModel.textbookVersionLiveData.observe(this) {
            val response = it as RetrofitBaseBean<*>
            if (response.isSuccess()) {
                // The list sits in a nested envelope: the outer bean's data is itself a
                // RetrofitBaseBean whose data is the list.
                val data =
                    (response.data as RetrofitBaseBean<*>?)?.data as List<TextbookVersionResponse>?
                data?.let { data ->
                    textbookVersions.clear()
                    textbookVersions.add(tempVersion)
                    textbookVersions.addAll(data)
                    // A missing stored version or "0" picks the placeholder: versionId becomes 0,
                    // the textbook list holds only the placeholder, and chapters are asked for
                    // with "0", skipping the textbook request.
                    if (textbookVersionId.isNullOrEmpty() || this.textbookVersionId.toString()
                            .toInt() == 0
                    ) {
                        this.versionId = textbookVersions.first().id.toString().toInt()

                        textbookVersions.first().apply {
                            isChecked = true
                        }
                        textbooks.clear()
                        textbooks.add(tempTextbook)
                        (findCachedView(R.id.mTvTextbookVersion) as AppCompatTextView).text =
                            textbookVersions.first().getName()
                        (findCachedView(R.id.mTvTextbook) as AppCompatTextView).text =
                            textbooks.first().getName()

                        viewModel.loadChapters("0")
                    } else {
                        // The stored id is matched as a string. If nothing matches, every item is
                        // unchecked and versionId keeps its previous value, 0 on first load.
                        textbookVersions.forEach { item ->
                            if (item.id.toString() == this.textbookVersionId) {
                                this.versionId = item.id
                                item.isChecked = true
                                (findCachedView(R.id.mTvTextbookVersion) as AppCompatTextView).text =
                                    item.getName()
                            } else {
                                item.isChecked = false
                            }
                        }
                        // The textbook observer continues the chain from here.
                        viewModel.loadTextbooks(this.versionId.toString())

                    }
                }
            } else {
                createDialogType3(getString(R.string.load_error_msg))
            }
        }
        viewModel.textbookLiveData.observe(this) {
            val response = it as RetrofitBaseBean<*>
            if (response.isSuccess()) {
                val data = (response.data as RetrofitBaseBean<*>?)?.data as List<TextbookResponse>?
                data?.let {
                    textbooks.clear()
                    textbooks.add(tempTextbook)
                    textbooks.addAll(data)
                    // firstId starts as the placeholder's 0, so an unmatched stored textbook asks
                    // for chapters "0". Example: stored "15" with id 15 in the reply asks for
                    // chapters "15".
                    var firstId = textbooks.first().id
                    if (textbookId.isNullOrEmpty()) {
                        firstId = textbooks.first().id
                        textbooks.first().apply {
                            isChecked = true
                        }
                        (findCachedView(R.id.mTvTextbook) as AppCompatTextView).text =
                            textbooks.first().name
                    } else {
                        textbooks.forEach { item ->
                            if (item.id.toString() == this.textbookId) {
                                firstId = item.id
                                item.apply {
                                    isChecked = true
                                }
                                (findCachedView(R.id.mTvTextbook) as AppCompatTextView).text =
                                    item.getName()
                            } else {
                                item.isChecked = false
                            }
                        }
                    }
                    viewModel.loadChapters(firstId.toString())
                }
            } else {
                createDialogType3(getString(R.string.load_error_msg))
            }
        }
        // ===== 服务三：章节 =====
        viewModel.chapterNodeLiveData.observe(this) {
            val response = it as RetrofitBaseBean<*>

            if (response.isSuccess()) {
                val data = (response.data as RetrofitBaseBean<*>?)?.data as List<ChapterNode>?
                data?.let {
                    // With no chapters, the chapter filter is cleared, and its keys are removed
                    // from filterParams so onDestroy does not save a stale chapter.
                    if (it.isEmpty()) {
                        rootChapters.clear()
                        chapterNodes.clear()
                        categoryId = 0
                        this@GoodLessonActivity.findCachedView(
                            R.id.mTvChapter
                        ).let { it as TextView }.text = "全部章节"
                        filterParams.remove("GOOD_LESSON_CHAPTER_ID")
                        filterParams.remove("GOOD_LESSON_CHAPTER_ID_NAME")
                        requestProductList()
                    } else {
                        // Appended without clearing, so the tree pass below also walks nodes kept
                        // from earlier replies.
                        chapterNodes.addAll(it)
                        // Builds the tree from pid links. Each root (pid 0) starts a stack walk
                        // that pops a node and scans the whole flat list for nodes whose pid
                        // equals its id. Example: root 5, node 8 with pid 5 and node 9 with pid 8
                        // get levels root+1 and root+2. Each scan covers every node, so the cost
                        // grows with the square of the count.
                        for (node in chapterNodes) {
                            if (node.pid == 0) {
                                val stack = mutableListOf(node)
                                val childId = node.id
                                while (stack.isNotEmpty()) {
                                    val currentNode = stack.removeAt(stack.size - 1)
                                    for (childNode in chapterNodes) {
                                        if (childNode.pid == currentNode.id) {
                                            childNode.level = currentNode.level + 1
                                            childNode.parentNode = currentNode
                                            childNode.isExpanded = false
                                            // Only descendants are matched against the stored
                                            // chapterId here. Roots are handled by the
                                            // chapterIndex step below.
                                            if (childNode.id.toString() == this.chapterId) {
                                                this.categoryId = childNode.id
                                                (this@GoodLessonActivity.findCachedView(
                                                    R.id.mTvChapter
                                                )as TextView).text = childNode.name
                                                childNode.isClickChecked = true
                                                childNode.isChecked = true
                                            }
                                            currentNode.children.add(childNode)
                                            stack.add(childNode)
                                        }
                                    }
                                }
                                rootChapters.add(node)
                            }
                        }

                        // Done after the tree is built, because children were linked by the root's
                        // old id. Renaming first would leave its children without a matching pid.
                        // The renamed root stands for "all chapters" with id 0.
                        val rootNode =
                            chapterNodes.find { chapterNode -> chapterNode.pid == 0 }
                        rootNode?.id = 0
                        rootNode?.name = "全部章节"

                        val rootNode2 =
                            rootChapters.find { chapterNode -> chapterNode.pid == 0 }
                        rootNode2?.id = 0
                        rootNode2?.name = "全部章节"

                        // A null or empty stored chapterId counts as 0. Otherwise the stored
                        // string is parsed as the chapter id.
                        var chapterIndex: Int? = 0
                        if (!chapterId.isNullOrEmpty()) {
                            chapterIndex = chapterId?.toInt()
                        }
                        val rootPidChapter =
                            chapterNodes
                                .filter { it.pid == 0 }

                        // Stored chapter 0: the first root, now id 0, is selected, so categoryId
                        // becomes 0 and the label reads "全部章节".
                        if (chapterIndex == 0) {
                            val item = rootPidChapter.first()
                            this.categoryId = item.id
                            (this@GoodLessonActivity.findCachedView(R.id.mTvChapter) as TextView).text =
                                item.name
                            item.isChecked = true
                            item.isClickChecked = true
                        } else {
                            // Only applied when the first root has children. Then the stored id
                            // becomes categoryId, and the label comes from the stored name, not
                            // from the node.
                            if (!rootPidChapter.first().children.isNullOrEmpty() && rootPidChapter.first().children?.first() != null) {
                                if (chapterIndex != null) {
                                    this.categoryId = chapterIndex
                                }
                                (this@GoodLessonActivity.findCachedView(R.id.mTvChapter) as TextView).text =
                                    this.filterParams["GOOD_LESSON_CHAPTER_ID_NAME"]

                                chapterNodes.find {
                                    it.id == chapterIndex
                                }?.apply {
                                    isClickChecked = true
                                }
                            }
                        }
                        // Every successful non-empty chapter reply ends by asking for page
                        // pageIndex of the list.
                        requestProductList()
                    }
                }
            } else {
                createDialogType3(getString(R.string.load_error_msg))
            }
        }

        viewModel.productSceneLiveData.observe(this) {
            val response = it as RetrofitBaseBean<*>
            if (response.isSuccess()) {
                // Unlike the other replies, the scene list is the outer bean's data directly, with
                // no nested envelope.
                val data = response.data as List<ProductSceneBean>?
                data?.let {
                    scenes.clear()
                    scenes.addAll(data)
                    if (scenes.isNotEmpty()) {
                        if (sceneId.isNullOrEmpty()) {
                            // secondId affects the list asked for after this response; one asked
                            // for before it (with no scene) is asked for again below.
                            secondId = scenes.first().id
                            scenes.first().apply {
                                isSelected = true
                            }
                            (findCachedView(R.id.mTvScene) as AppCompatTextView).text =
                                scenes.first().name
                        } else {
                            // Only the matching scene is marked selected, and others are left as
                            // they are. An unmatched stored id leaves secondId unchanged.
                            scenes.forEach { item ->
                                if (sceneId == item.id.toString()) {
                                    secondId = item.id
                                    item.apply {
                                        isSelected = true
                                    }
                                    (findCachedView(R.id.mTvScene) as AppCompatTextView).text =
                                        item.name
                                }
                            }
                        }
                        // Repeats a list request that went out with secondId 0, now with the
                        // chosen scene.
                        if (askedWithoutScene && secondId != 0) requestProductList()
                    }
                }
            } else {
                createDialogType3(getString(R.string.load_error_msg))
            }
        }

        viewModel.productLiveData.observe(this) {
            val response = it as RetrofitBaseBean<*>
            // Both indicators are stopped on every reply, whichever of refresh or load more
            // started it.
            findCachedView(R.id.mSmartRefreshLayout).let { it as SmartRefreshLayout }.finishRefresh()
            findCachedView(R.id.mSmartRefreshLayout).let { it as SmartRefreshLayout }
                .finishLoadMore()

            if (pageIndex == 1) {
                pageLoader?.reset()
            }

            if (response.isSuccess()) {
                val data = response.data as ProductBean?
                data?.let {
                    // Scene 2 shows the first item in a PaperDetailFragment in place of the list.
                    // An empty reply only empties the list, leaving the visible container as it
                    // was.
                    if (secondId == 2) {
                        if(data.list.isNotEmpty()){
                            val paperId = data.list.first().id
                            (this@GoodLessonActivity.findCachedView(
                                R.id.mSmartRefreshLayout
                            ) as SmartRefreshLayout).visibility = View.GONE
                            (this@GoodLessonActivity.findCachedView(
                                R.id.mPaperWeb
                            ) as FrameLayout).visibility = View.VISIBLE
                            try {
                                // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears the
                                // whole back stack, so only one detail fragment is ever stacked.
                                supportFragmentManager.popBackStack(
                                    null,
                                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                                )
                                supportFragmentManager.beginTransaction().apply {
                                    replace(
                                        R.id.mPaperWeb,
                                        PaperDetailFragment.newInstance(
                                            paperId,
                                            10001,
                                            subjectId,
                                            false,
                                            null
                                        )
                                    )
                                    addToBackStack(null)
                                    // commit throws IllegalStateException if the activity's state
                                    // is already saved, which the catch below logs instead of
                                    // crashing.
                                    commit()
                                }
                            } catch (e: IllegalStateException) {
                                Log.e("FragmentTransaction", "Failed to manage fragment transaction.", e)
                            }
                        }
                        else{
                            productItems.clear()
                            adapter.notifyDataSetChanged()
                        }
                    } else {
                        // Any floating window tagged "paper_detail_float" is closed when the list
                        // view comes back.
                        if (EasyFloat.isShow("paper_detail_float")) {
                            EasyFloat.dismiss("paper_detail_float", false)
                        }

                        (this@GoodLessonActivity.findCachedView(
                            R.id.mSmartRefreshLayout
                        ) as SmartRefreshLayout).visibility = View.VISIBLE
                        (this@GoodLessonActivity.findCachedView(
                            R.id.mPaperWeb
                        ) as FrameLayout).visibility = View.GONE
                        // 更新数据
                        if (pageIndex == 1) {
                            // Page 1 replaces the list, while later pages append. Example: with
                            // pageIndex 2, ten new items follow the existing ones.
                            productItems.clear()
                        }
                        productItems.addAll(data.list)
                        adapter.notifyDataSetChanged()
                    }
                }
            } else {
                createDialogType3(getString(R.string.load_error_msg))
            }
        }

        // 试卷收藏结果监听
        viewModel.paperCollectLiveData.observe(this) { response ->
            val baseBean = response as RetrofitBaseBean<*>
            // Success is read from the inner envelope. The row is marked collected only when the
            // inner data is true, and any other inner data produces no toast or change.
            if((baseBean.data as RetrofitBaseBean<*>?)?.isSuccess()==true){
                if (baseBean.data?.data == true) {
                    ToastHelper.showToast(
                        this,
                        findCachedView(R.id.c_container_id) as LinearLayoutCompat,
                        getString(R.string.collect_success),
                        R.drawable.ic_collect_success
                    )
                    // 更新对应项的收藏状态
                    if (clickedPosition < productItems.size) {
                        productItems[clickedPosition].isCollect = true
                        adapter.notifyItemChanged(clickedPosition)
                    }
                }
            }
            else{
                // Shows the inner message. It may be null if the inner envelope is missing.
                createDialogType3(baseBean.data?.msg)
            }
        }

        // 试卷取消收藏结果监听
        viewModel.paperStateLiveData.observe(this) { response ->
            val baseBean = response as RetrofitBaseBean<*>
            // Same inner-envelope check as collecting, but any inner success clears the flag
            // without checking data.
            if ((baseBean.data as RetrofitBaseBean<*>?)?.isSuccess()==true) {
                ToastHelper.showToast(
                    this,
                    findCachedView(R.id.c_container_id) as LinearLayoutCompat,
                    "试卷已取消收藏",
                    R.drawable.ic_collect_success
                )
                // 更新对应项的收藏状态
                if (clickedPosition < productItems.size) {
                    productItems[clickedPosition].isCollect = false
                    adapter.notifyItemChanged(clickedPosition)
                }
            }
            else{
                createDialogType3(baseBean.data?.msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saved under the same key initData reads, so the next visit restores these filters,
        // including the removals made when a reply had no chapters.
        PrefsHelper.putString2("GoodLessonActivity_filter", Gson().toJson(filterParams))
    }

    override fun getLayoutId(): Int =
        R.layout.activity_good_lesson

    // 按 id 查找控件，查到后缓存
    override fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
