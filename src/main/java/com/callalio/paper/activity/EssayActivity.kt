/*
 * Lists essay papers under a row of filters and loads them a page at a time. initListener shows a
 * placeholder over the list and requests the filter combinations for the stored subject and column
 * type; EssayDataCallback gets the activity to handle that reply. loadEssays turns the selected
 * filter items into query parameters and fetches one page. The first page replaces the list and
 * later pages append to it. Load-more, filter-item and confirm clicks are routed through
 * dispatcher objects that receive this activity, which is why pageIndex and the lists are public.
 */
package com.callalio.paper.activity

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.ApiClient
import app.callback.CallbackDispatcher
import app.ui.click.ItemClickHandler2
import app.ui.click.SelectionClickListener2
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.EssayPaperBean
import com.callalio.common.bean.kt.PaperItemBean
import com.callalio.paper.R
import com.callalio.paper.bean.FilterBean
import app.api.CompositionApi
import kotlinx.android.synthetic.main.cy_activity_essay.*
import app.ui.click2.ViewClickDispatcher
import app.loading.LoadingDialogs
import app.network2.BaseApiCallback
import skeleton.SkeletonScreen
import app.util8.PrefsHelper
import recycler.FilterAdapter
import app.adapter4.PaperItemAdapter
import app.paper.api.PaperApiService
import app.paper.ui.EssayDataCallback
import viewmodel.PaperViewModel

@Route(path = "/paper/EssayActivity")
class EssayActivity : BaseActivity() {

    /**
     * One-based page number sent with each essay query; page 1 means a fresh list.
     */
    @JvmField
    var pageIndex = 1
    var subjectId = 0
    /**
     * Filter groups shown by filterAdapter; loadEssays reads their selection state.
     */
    val selectedFilters = ArrayList<FilterBean>()
    private val secondaryFilters = ArrayList<FilterBean>()
    @JvmField
    val filterAdapter = FilterAdapter(selectedFilters)
    fun getFilterAdapter() = filterAdapter
    private var chineseColumnType = 20
    private var columnCode = 0

    override fun getLayoutId2(): Int = R.layout.cy_activity_essay

    /**
     * Backing list of essayAdapter; it is filled in place so the adapter sees every change.
     */
    val essayList = ArrayList<PaperItemBean>()
    private var loadMoreHelper: SkeletonScreen? = null

    private val essayViewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }

    private val essayAdapter by lazy {
        PaperItemAdapter(essayList)
    }

    override fun initView() {
        rvFilter.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        filterAdapter.clickListener = SelectionClickListener2(this, 5)
        rvFilter.adapter = filterAdapter
        refreshLayout.setOnLoadMoreListener(CallbackDispatcher(this, 15))
        rvCarry.layoutManager =
            LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
        rvCarry.adapter = essayAdapter
        essayAdapter.clickListener = ItemClickHandler2(this, 5)
        ivConfirm.setOnClickListener(ViewClickDispatcher(this, 15))
    }

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        chineseColumnType = intent.getIntExtra("CHINESE_COLUMN_TYPE", 20)
        // Column type 21 sends a column code of 0 with the essay query; any other type sends the
        // fixed code.
        if (chineseColumnType == 21) {
            columnCode = 0
        } else {
            columnCode = 181847
        }
        // The adapter is refreshed so it renders for the column type read from the intent.
        filterAdapter.columnType = chineseColumnType
        filterAdapter.notifyDataSetChanged()
    }

    override fun initListener() {
        // The placeholder covers the list until the first page answers, whether the request
        // succeeds or fails.
        loadMoreHelper = SkeletonScreen.Builder(rvCarry).apply {
            adapter = essayAdapter
            itemLayoutId = R.layout.cy_layout_load_more
            prepare()
            shimmer = false
        }.show()
        ApiClient.instance.create(PaperApiService::class.java).getFilterCombinationByType(
            subjectId, chineseColumnType
        ).enqueue(EssayDataCallback(this))
    }

    fun loadEssays() {
        // Builds the query from page, size 10 and one entry per selected filter's queryName.
        val map = HashMap<String, Any>()
        map["pageIndex"] = pageIndex
        map["pageSize"] = 10
        selectedFilters.forEach {
            for (item in it.items) {
                if (item.isSelected) {
                    // A selected item with children contributes its selected children instead of itself
                    if (item.children != null && item.children.isNotEmpty()) {
                        item.children.forEach { itemSmall ->
                            if (itemSmall.isSelected) {
                                map[it.queryName] = itemSmall.id
                            }
                        }
                    } else {
                        map[it.queryName] = item.id
                    }
                }
            }
        }
        val defaultIds = arrayListOf<Int>()
        secondaryFilters.forEach { filterItem ->
            filterItem.items.forEach { item ->
                if (item.isSelected) {
                    map[filterItem.queryName] = item.id
                    if (item.id == 0) {
                        defaultIds.add(filterItem.id)
                    }
                }
            }
        }

        ApiClient.instance.create(CompositionApi::class.java)
            .getEssayPaperQuestions(subjectId, columnCode, map)
            .enqueue(object : BaseApiCallback() {
                // Failure path: stops the loading spinner and the load-more indicator, removes the
                // placeholder on the first page, then shows the message in a dialog.
                override fun showToast(msg: String?) {
                    LoadingDialogs.hideLoading()
                    refreshLayout.finishLoadMore()
                    if (pageIndex == 1) {
                        loadMoreHelper?.hide()
                    }
                    createDialogType3(msg)
                }

                override fun onSuccess(t: Any) {
                    t as RetrofitBaseBean<EssayPaperBean>
                    refreshLayout.finishLoadMore()
                    if (pageIndex == 1) {
                        loadMoreHelper?.hide()
                    }
                    if (t.data != null && t.data!!.list != null) {
                        // The server's finished flag turns off further load-more requests.
                        refreshLayout.setNoMoreData(t.data!!.finished)
                        if (pageIndex == 1) {
                            // Only page 1 clears old rows, so a new filter query must reset
                            // pageIndex to 1 before calling this.
                            essayList.clear()
                        }
                        essayList.addAll(t.data!!.list)
                        // The empty view appears only when the combined list is still empty after
                        // adding this page.
                        if (essayList.isEmpty()) {
                            essayAdapter.showEmptyView(R.layout.cy_empty_view)
                        } else {
                            essayAdapter.notifyDataSetChanged()
                        }
                    } else {
                        createDialogType3(getString(R.string.unSupported))
                    }
                }
            })
    }

    override fun onStop() {
        super.onStop()
    }
}
