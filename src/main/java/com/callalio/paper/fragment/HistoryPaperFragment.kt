/*
 * Shows one subject's browsing-history papers as a paged list with pull-to-refresh and load-more,
 * plus a basket badge on a floating window. initView wires the refresh callbacks, the adapter and
 * a placeholder skeleton. initListener requests the filter list, and requestPapers sends a page
 * query whose result lands in the view model's historyPaperLiveData. The observer set up in
 * initData replaces the list on page 1 and appends on later pages. pageIndex is the shared state
 * that decides between replacing and appending, and the skeleton is shown and hidden around page 1
 * only.
 */
package com.callalio.paper.fragment

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.PaperAdapter
import api.ApiClient
import app.callback.CallbackDispatcher2
import app.callback.DispatchingListener
import clicklistener.SubjectClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzf.easyfloat.data.FloatConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.PaperBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import eventbus.Subscribe
import floatwindow.FloatManager
import app.adapter2.MultiItemClickListener
import app.listeners.HistoryPaperDataCallback
import app.listeners.PaperTaskRunnable
import app.login.model.IntRange
import org.greenrobot.eventbus.ThreadMode
import quickadapter.QuickListAdapter
import request.RequestHelper
import app.paper.api.PaperApiService
import skeleton.ListSkeleton
import app.paper.viewmodel.PaperViewModel
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

class HistoryPaperFragment : BaseFragment() {
    var typeGroupFilter: String?=null
    /**
     * The getter is renamed so that it does not clash on the JVM with the explicit getSubjectId
     * function below, which returns the same value.
     */
    @get:JvmName("subjectIdValue")
    val subjectId: Int by lazy { arguments?.getInt("subject_id") ?: -1 }
    fun getSubjectId() = subjectId

    /**
     * Page numbers start at 1. Page 1 is the one that clears paperList and toggles the skeleton,
     * so a refresh must reset this to 1 before loading.
     */
    @JvmField
    var pageIndex = 1
    /** The page counter and its load under the names the pull-to-refresh callback calls. */
    var page: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    fun loadData() = requestPapers()

    var filterBean : FilterBean?=null

    @JvmField
    val paperList = ArrayList<PaperBean>()
    /**
     * The adapter is built on paperList itself, so the list is changed in place and then followed
     * by notify calls rather than handed over anew.
     */
    val adapter = PaperAdapter(paperList)

    /**
     * The set is fetched from the application once, when the fragment is constructed; the badge
     * only ever reads its size.
     */
    val basketQuesIds: HashSet<Int> = BaseApplication.getInstance().getBasketQuesIdList()
    @JvmField
    var showFloatOnVisible: Boolean = true
    /**
     * The adapter is created from whatever filterBean holds at first access. Assigning filterBean
     * afterwards does not rebuild it.
     */
    val filterAdapter: QuickListAdapter<FilterBean.ItemsBean, BaseViewHolder> by lazy {
        FilterTagAdapter(filterBean?.items)
    }
    val viewModel: PaperViewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }
    var hasShownBefore = false

    override fun getFloatTag() = "history_paper_float"
    /** The float's tag under the name this screen reads it by. */
    val floatViewTag get() = getFloatTag()


    var listHelper: ListSkeleton? =null
    override fun initView() {
        (findCachedView(R.id.smartRefreshLayout) as SmartRefreshLayout).setOnLoadMoreListener(DispatchingListener(this, 20))
        (findCachedView(R.id.smartRefreshLayout) as SmartRefreshLayout).setOnRefreshListener(CallbackDispatcher2(this, 21))
        adapter.setOnItemClickListener(MultiItemClickListener(this, 3))

        //配置Adapter
        (findCachedView(R.id.recyclerView) as RecyclerView).setAdapter(adapter)
        (findCachedView(R.id.recyclerView) as RecyclerView).setLayoutManager(LinearLayoutManager(context))

        // placeholder rows over the list until the first page arrives
        val recyclerView = findCachedView(R.id.recyclerView) as RecyclerView
        val builder = ListSkeleton.Builder(recyclerView)
        builder.adapter = adapter
        builder.itemLayoutId = R.layout.adapter_ques_list_placeholder
        builder.configure()
        builder.shimmer = false
        // The skeleton handle is kept so that requestPapers can show it again for page 1 and the
        // observer can hide it once data arrives.
        listHelper = builder.show()
    }

    override fun getLayoutId2(): Int = R.layout.fragment_history_paper


    /**
     * The filter-list response is delivered to HistoryPaperDataCallback, which holds this
     * fragment.
     */
    override fun initListener() {
        ApiClient.instance.create(PaperApiService::class.java)
            .getFilterList(
                subjectId,
                9
            )
            .subscribe(HistoryPaperDataCallback(this))
    }

    /**
     * The query is built from the current state. For example, subjectId 5, pageIndex 2 and no
     * filter give {subjectId=5, pageIndex=2}. If the repository is null, no request is made, so
     * the observer never fires and the refresh indicators are not finished.
     */
    fun requestPapers() {
        val queryMap = HashMap<String, String>()
        queryMap["subjectId"] = subjectId.toString()
        queryMap["pageIndex"] = pageIndex.toString()
        // The typeGroups key is added only when a filter has been chosen.
        if(typeGroupFilter!=null) {
            queryMap["typeGroups"] = typeGroupFilter!!
        }
        if (pageIndex == 1) {
            listHelper?.show()
        }
        val paperViewModel = viewModel
        val repository = paperViewModel.repository
        if (repository != null) {
            RequestHelper.launch(
                paperViewModel.historyPaperLiveData,
                repository.apiService.getHistoryPaperList(queryMap)
            )
        }
    }

    /**
     * The badge is hidden for a count of 0, shows "42" for 42 and is capped at "99+" for 150.
     * Nothing happens if the float helper or its layout view is missing.
     */
    fun updateBasketBadge() {
        val large = basketQuesIds.size
        val config: FloatConfig? = FloatManager.getHelper(floatViewTag)?.config
        val floatLayout = config?.layoutView
        if (floatLayout != null) {
            val tvCount = floatLayout.findViewById<TextView>(R.id.tv_badge_count)
            if (large <= 0) {
                tvCount.visibility = View.GONE
            } else {
                tvCount.visibility = View.VISIBLE
                if (large > 99) {
                    tvCount.text = "99+"
                } else {
                    tvCount.text = large.toString()
                }
            }
        }
    }

    /**
     * The float is dismissed first, so it stays dismissed even when the early return below happens
     * because there is no context or no WindowManager.
     */
    fun updateListHeight() {
        FloatManager.dismiss(floatViewTag, false)
        val dm = DisplayMetrics()
        val windowManager = context?.getSystemService("window") as? WindowManager
            ?: return
        windowManager.defaultDisplay.getMetrics(dm)
        // The screen height is handed to a runnable posted on the RecyclerView, so it runs after
        // the pending layout pass; 0 selects its mode here.
        val heightPixels = dm.heightPixels
        (findCachedView(R.id.recyclerView) as RecyclerView).post(PaperTaskRunnable(this, heightPixels, 0))
    }

    override fun initData() {
        // Both indicators are finished before the success check, so they stop even on a failed or
        // empty response.
        viewModel.historyPaperLiveData.observe(this, { resourcesBeanRetrofitBaseBean ->
            (findCachedView(R.id.smartRefreshLayout) as SmartRefreshLayout).finishRefresh()
            (findCachedView(R.id.smartRefreshLayout) as SmartRefreshLayout).finishLoadMore()
            if (resourcesBeanRetrofitBaseBean.isSuccess() && resourcesBeanRetrofitBaseBean.getData() != null) {
                resourcesBeanRetrofitBaseBean.getData()?.let { pageBeanRetrofitBaseBean ->
                    pageBeanRetrofitBaseBean.getData()?.let { pageBean ->
                        (findCachedView(R.id.smartRefreshLayout) as SmartRefreshLayout).setNoMoreData(pageBean.getFinished())
                        if (pageIndex == 1) {
                            listHelper?.hide()
                            paperList.clear()
                        }
                        paperList.addAll(pageBean.getList())
                        // The empty view is installed only when the list is still empty after this
                        // page has been added, for example when page 1 returns nothing.
                        if (paperList.isEmpty()) {
                            val emptyView = layoutInflater.inflate(
                                R.layout.adapter_empty_view,
                                findCachedView(R.id.recyclerView)?.let { it as RecyclerView },
                                false
                            )
                            emptyView.findViewById<ImageView>(R.id.iv_pic)
                                .setImageResource(R.mipmap.demo_blank_02)
                            emptyView.findViewById<TextView>(R.id.tv_tip).setText(R.string.no_browse_history)
                            adapter.setEmptyView(emptyView)
                        }
                        // The insert range starts at the old size. For example, 20 items plus a
                        // page of 10 notifies an insertion at 20 with count 10; on page 1, after
                        // clear, it starts at 0.
                        adapter.notifyItemRangeInserted(
                                paperList.size - pageBean.getList().size,
                                pageBean.getList().size
                        )
                    }
                }
            }
        })

        (findCachedView(R.id.back_history_ques) as ImageButton).setOnClickListener(SubjectClickListener(this, 23))
        updateBasketBadge()
    }

    /**
     * Events are delivered on the main thread and are ignored unless they belong to this subject.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onEvent(event: IntRange) {
        if (event.subjectId == subjectId) {
            updateBasketBadge()
        }
    }


    /**
     * The first time the fragment is shown, only the flag is set; later shows go through the
     * hasShownBefore branch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (hasShownBefore) {
                // the value is read but not used
                resources.getDimension(R.dimen.base_header_height)
            }
            hasShownBefore = true
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This acts only when the fragment becomes visible while resumed. The other screen's
        // "history_ques_float" is hidden every time.
        if (isVisibleToUser) {
            if (isResumed) {
                FloatManager.visible(false, "history_ques_float", false)
                // When showFloatOnVisible is set, this float stays hidden and the posted runnable
                // (mode 1) receives the screen height; otherwise the float is shown.
                if (showFloatOnVisible) {
                    val dm = DisplayMetrics()
                    val windowManager = (context?.getSystemService("window") as WindowManager)
                    windowManager.defaultDisplay.getMetrics(dm)
                    val heightPixels = dm.heightPixels
                    (findCachedView(R.id.recyclerView) as RecyclerView).post(PaperTaskRunnable(this, heightPixels, 1))
                    FloatManager.visible(false, floatViewTag, false)
                } else {
                    FloatManager.visible(true, floatViewTag, true)
                }
            }
        }
    }

    companion object
    {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val COMPANION = this
    }
}
