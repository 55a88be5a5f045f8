/*
 * Shows a paged list of breakdown tables for the subject stored in preferences, with
 * pull-to-refresh and load-more. requestPaperInfo sends the current pageIndex to the repository
 * API and binds the call to myPaperInfoLiveData. The observer in initData stops both spinners,
 * replaces the list on page 1 or appends to it otherwise, and steps pageIndex back after a failed
 * load. A separate boolean result removes the row at selectedPosition from the list and the
 * adapter together.
 */
package com.callalio.paper.activity.paperinfozujuan

import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseActivity
import com.callalio.paper.R
import com.callalio.paper.bean.BreakdownTable
import decoration.PaperItemDecoration
import app.listener.ItemClickListener
import app.callback.LiveDataBinder
import paperadapter.MyPaperInfoAdapter
import storage.PreferenceStore
import app.paper.viewmodel.PaperViewModel

@Route(path = "/paper/MyPaperInfoActivity")
class MyPaperInfoActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Bank id sent with every request. initData reads it from preferences and falls back to
     * INITIAL_VALUE (0) when nothing is stored.
     */
    private var subjectId = 0
    @JvmField
    var selectedPosition = 0
    @JvmField
    var pageIndex = 1
    /** pageIndex under the name the list's refresh callback uses. */
    var page by ::pageIndex
    val viewModel by lazy {
        ViewModelProviders.of(this).get(PaperViewModel::class.java)
    }
    @JvmField
    val paperInfoList: ArrayList<BreakdownTable> = arrayListOf()
    /**
     * Wraps paperInfoList itself, so the observers change that list and then notify this adapter
     * rather than handing it new data.
     */
    private val adapter by lazy {
        MyPaperInfoAdapter(paperInfoList)
    }

    override fun getLayoutId() = R.layout.paper_activity_my_paper_info

    override fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(PaperItemDecoration())
            it.adapter = adapter
        }
        // Inflated against the RecyclerView so it gets proper layout params, but not attached
        // there. The adapter shows it while the list is empty.
        adapter.setEmptyView(
            layoutInflater.inflate(
                R.layout.paper_empty_view_blank,
                findViewById<RecyclerView>(R.id.recycler_view),
                false
            ).apply {
                findViewById<TextView>(R.id.tv_tip).setText(R.string.paper_empty)
            }
        )
        adapter.setOnItemChildClickListener(ItemClickListener(this, 3))
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).let {
            it.setOnLoadMoreListener {
                // Load-more asks for the next page, and the observer appends its rows after the
                // existing ones.
                pageIndex++
                requestPaperInfo()
            }
            it.setOnRefreshListener {
                // Refresh restarts at page 1, which makes the observer clear the list before
                // adding the new rows.
                pageIndex = 1
                requestPaperInfo()
            }
        }
    }

    override fun initListener() {
        requestPaperInfo()
    }

    override fun initData() {
        // Must be set before requestPaperInfo runs, or the request carries the default 0 as
        // bankId.
        subjectId = PreferenceStore.getInt("SUBJECT_ID", INITIAL_VALUE)
        viewModel.myPaperInfoLiveData.observe(this) {
            // Both indicators are finished on every response, because the observer cannot tell
            // whether a refresh or a load-more started the request.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).apply {
                finishRefresh()
                finishLoadMore()
            }
            if (it.isSuccess) {
                it.data?.let { data ->
                    if (pageIndex == 1) {
                        paperInfoList.clear()
                    }
                    paperInfoList.addAll(data.list)
                    adapter.notifyDataSetChanged()
                }
            } else {
                // A failed load-more undoes its increment, so the next pull retries the same page.
                // For example, a failure at page 3 leaves pageIndex at 2, and the next load-more
                // asks for 3 again. Page 1 is never stepped below 1.
                if (pageIndex > 1) pageIndex--
                createDialogType3(it.msg ?: getString(R.string.common_data_error))
            }
        }
        viewModel.booleanLiveData.observe(this) {
            if (it.isSuccess) {
                it.data?.let { data ->
                    if (data) {
                        // Skips a position that no longer exists, for example after a refresh
                        // shrank the list. notifyItemRemoved then updates only that one row.
                        if (selectedPosition in paperInfoList.indices) {
                            paperInfoList.removeAt(selectedPosition)
                            adapter.notifyItemRemoved(selectedPosition)
                        }
                    }
                }
            } else {
                createDialogType3(it.msg ?: getString(R.string.common_data_error))
            }
        }
    }

    /**
     * Builds the query from subjectId, pageIndex and a page size of 10, and binds the API call to
     * myPaperInfoLiveData so the result arrives in the observer from initData. When repository is
     * null, no request is sent.
     */
    fun requestPaperInfo() {
        val paramsMap = hashMapOf<String, Any?>()
        paramsMap["bankId"] = subjectId
        paramsMap["pageIndex"] = pageIndex
        paramsMap["pageSize"] = 10
        viewModel.repository?.run {
            LiveDataBinder.bind(viewModel.myPaperInfoLiveData, api.listBreakdownTables(paramsMap))
        }
    }
}
