package com.callalio.paper.activity

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter4.DialogueHistoryAdapter
import app.callback.TaggedCallback
import app.compat.CallbackDispatcher
import app.homework.listeners.ChildClickDispatcher
import app.paper.viewmodel.PaperViewModel
import app.ui.click2.OnClickDispatcher
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.paper.R
import com.callalio.paper.bean.aidoctor.DialogueHistoryBean
import com.callalio.paper.bean.aidoctor.DialogueHistoryItemBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import toast.ToastUtil2

/**
 * The AI assistant's dialogue history: ten sessions a page (pull to refresh, load more at the
 * end). A row reopens its dialogue; its more button renames or deletes it; the clear button
 * deletes every session.
 */
class AiDoctorHistory : BaseActivity() {

    companion object {
        /** Read by ClickAction only to make sure the class is initialised. */
        @JvmField
        val STATE = 0

        /** Read by DispatchingListener only to make sure the class is initialised. */
        const val DEFAULT_VALUE = 0

        /** Read by HistoryRenameClickListener and HistoryDeleteClickListener only to make sure the class is initialised. */
        @JvmField
        val staticInit = 0

        /** Sessions a page (PaperViewModel.loadDialogueHistory asks for 10). */
        private const val PAGE_SIZE = 10
    }

    /** The listed sessions (the adapter's own list). */
    val messages: MutableList<DialogueHistoryItemBean>
        get() = listAdapter.data

    val listAdapter = DialogueHistoryAdapter(ArrayList())

    val viewModel: PaperViewModel by lazy { ViewModelProviders.of(this).get(PaperViewModel::class.java) }

    /** Page last asked for (1-based). */
    @JvmField
    var page = 1

    /** Sessions the server has in all. */
    @JvmField
    var total = 0

    /** The page a refresh loads; the same counter as page. */
    var pageIndex: Int
        get() = page
        set(value) {
            page = value
        }

    /** Row whose deletion is awaited; -1 when none. */
    @JvmField
    var deletePosition = -1

    /** Loads pages of the history. */
    val presenter = Presenter()

    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var emptyView: TextView

    inner class Presenter {
        fun loadPage(page: Int) {
            this@AiDoctorHistory.page = page
            viewModel.loadDialogueHistory(page)
        }
    }

    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun getLayoutId(): Int = R.layout.activity_ai_doctor_history

    override fun initData() {}

    override fun initView() {
        findViewById<View>(R.id.tv_history_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_history_clear).setOnClickListener(OnClickDispatcher(this, 16))
        emptyView = findViewById(R.id.tv_history_empty)

        val recyclerView = findViewById<RecyclerView>(R.id.rv_history)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = listAdapter
        listAdapter.setOnItemChildClickListener(ChildClickDispatcher(this, 2))

        refreshLayout = findViewById(R.id.refresh_layout_list)
        refreshLayout.setOnRefreshListener(TaggedCallback(this, 15))
        refreshLayout.setOnLoadMoreListener(CallbackDispatcher(this, 9))
    }

    override fun initListener() {
        viewModel.dialogueHistoryLiveData.observe(this, Observer { onPageLoaded(it) })
        // Result of deleting the session at deletePosition.
        viewModel.flagLiveData.observe(this, Observer { result ->
            hideLoading()
            val position = deletePosition
            deletePosition = -1
            if (result != null && result.isSuccess) {
                if (position in 0 until messages.size) {
                    listAdapter.removeAt(position)
                    total = maxOf(0, total - 1)
                }
                updateEmpty()
            } else {
                ToastUtil2.show(result?.msg ?: getString(R.string.p5_ai_error))
            }
        })
        // Result of clearing the whole history: the list is read again either way.
        viewModel.toggleLiveData.observe(this, Observer { result ->
            if (result == null || !result.isSuccess) ToastUtil2.show(result?.msg ?: getString(R.string.p5_ai_error))
            refreshLayout.resetNoMoreData()
            presenter.loadPage(1)
        })
        // Result of a rename (the row already shows the new topic).
        viewModel.historySessionLiveData.observe(this, Observer { result ->
            if (result != null && !result.isSuccess) ToastUtil2.show(result.msg ?: getString(R.string.p5_ai_error))
        })
        presenter.loadPage(1)
    }

    /** Empties the list before the history is cleared; the server's answer reloads it. */
    fun reload() {
        page = 1
        total = 0
        listAdapter.setList(ArrayList())
        updateEmpty()
    }

    private fun onPageLoaded(result: RetrofitBaseBean<DialogueHistoryBean>?) {
        refreshLayout.finishRefresh()
        val data = result?.data
        if (result == null || !result.isSuccess || data == null) {
            refreshLayout.finishLoadMore(false)
            if (result?.msg != null) ToastUtil2.show(result.msg)
            updateEmpty()
            return
        }
        val list = data.list ?: emptyList()
        total = data.total ?: data.count ?: 0
        if (page <= 1) {
            refreshLayout.resetNoMoreData()
            listAdapter.setList(list)
        } else {
            listAdapter.addData(list)
        }
        if (data.finished == true || list.size < PAGE_SIZE || messages.size >= total) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
        }
        updateEmpty()
    }

    private fun updateEmpty() {
        emptyView.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onRestart() {
        super.onRestart()
        // A dialogue reopened from here may have changed its topic or latest message.
        refreshLayout.resetNoMoreData()
        presenter.loadPage(1)
    }
}
