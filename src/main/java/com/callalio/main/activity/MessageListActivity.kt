/*
 * Shows a paged list of messages for one catalog, using the catalog id, title and unread count
 * passed in the intent. requestMessageList asks the view model's API for page pageNo in pages of
 * 10, and the result comes back through messageListLiveData. Its observer replaces messages on
 * page 1, appends to it on later pages, and hands the list to the adapter. Boolean results from
 * the view model reset pageNo to 1 and reload the list. A count result greys out the all-read
 * button, and a detail result opens the message's link in a dialog.
 */
package com.callalio.main.activity

import app.adapter2.MessageDetailAdapter
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher2
import callback.LiveDataUtils
import app.click.ClickDispatcher
import app.click.ViewClickRouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.message.MessageDetailBean
import com.callalio.common.bean.message.MessageListBean
import com.callalio.main.R
import compat.ContextHelper
import listener.MessageListActivityAdapterHandler
import app.listener.ItemClickListener
import app.playback.ContextDialog
import refresh.RefreshCallback
import app.viewmodel.MessageViewModel

class MessageListActivity : BaseActivity() {

    /**
     * Falls back to NO_FLAG (0) when the extra is missing. It is sent as the catalogId request
     * parameter and, as a string, to loadCatalogCount.
     */
    val catalogId: Int by lazy {
        intent.getIntExtra("catalog_id", NO_FLAG)
    }

    private val messageTitle: String? by lazy {
        intent.getStringExtra("message_title")
    }

    /**
     * True when the unread count equals NO_FLAG. It is first set from the intent in initView and
     * then overwritten by each successful count result.
     */
    @JvmField
    var isAllRead = false

    /**
     * Wraps the same messages list that the list observer clears and fills.
     */
    val adapter: MessageDetailAdapter by lazy {
        MessageDetailAdapter(messages)
    }

    /**
     * A missing extra defaults to 0, which equals NO_FLAG, so the screen then starts in the
     * all-read state.
     */
    private val unknownCount: Int by lazy {
        intent.getIntExtra("unknown_count", 0)
    }

    fun getMessageViewModel() = viewModel
    val viewModel: MessageViewModel by lazy {
        ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }

    fun messageAdapter() = adapter

    /**
     * The page numbers start at 1. When a result arrives while pageNo is 1, it replaces messages
     * instead of being appended to it.
     */
    var pageNo = 1
    /** pageNo under the name the list's refresh and load-more callbacks use. */
    var page by ::pageNo
    /**
     * Accumulates rows across pages and is cleared only by a result that arrives for page 1.
     */
    @JvmField
    val messages: ArrayList<MessageDetailBean> = ArrayList()

    override fun getLayoutId2(): Int {
        return R.layout.activity_message_list
    }

    override fun initView() {
        val statusBarView = findViewById<View>(R.id.common_toolbar_top_space_view)
        statusBarView.visibility = View.VISIBLE
        val lp = statusBarView.layoutParams
        val resources: Resources = statusBarView.context.resources
        // getIdentifier returns 0 when the system has no status_bar_height dimension, so the
        // spacer height then falls back to 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        lp.height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        statusBarView.layoutParams = lp

        findViewById<TextView>(R.id.tv_title).text = messageTitle
        // This is the initial state from the intent, and countLiveData may update it later.
        isAllRead = unknownCount == NO_FLAG
        findViewById<AppCompatTextView>(R.id.tv_all_read).setTextColor(
            ContextHelper.ColorResolver.getColor(
                this,
                if (unknownCount == NO_FLAG) R.color.gray_D1 else R.color.main_color
            )
        )
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            ViewClickRouter(
                this,
                21
            )
        )
        findViewById<RecyclerView>(R.id.recycler_message_list).layoutManager =
            LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        findViewById<RecyclerView>(R.id.recycler_message_list).adapter = adapter
        adapter.setOnItemClickListener(MessageListActivityAdapterHandler(this, 0))
        adapter.setOnItemChildClickListener(ItemClickListener(this, 0))
        findViewById<AppCompatTextView>(R.id.tv_all_read).setOnClickListener(
            ClickDispatcher(
                this,
                23
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnLoadMoreListener(
            CallbackDispatcher2(
                this@MessageListActivity,
                5
            )
        )
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(
            RefreshCallback(this@MessageListActivity, 3))
    }

    override fun initListener() {
        requestMessageList()
        viewModel.loadCatalogCount(catalogId.toString())
    }

    /**
     * The page size is fixed at 10. If repository or apiService is null, nothing is requested and
     * no list result follows.
     */
    fun requestMessageList() {
        viewModel.apply {
            val params = HashMap<String, Any>()
            params["catalogId"] = catalogId
            params["pageNo"] = pageNo
            params["pageSize"] = 10

            // The response is delivered into messageListLiveData, which the observer registered in
            // initData handles.
            repository?.apiService?.getMessageList(params)?.let {
                LiveDataUtils.observe(messageListLiveData, it)
            }
        }
    }

    override fun initData() {
        // The footer is inflated once and reused. hasFooterLayout keeps it from being added more
        // than once.
        val footerView: View =
            LayoutInflater.from(this).inflate(R.layout.notification_footer, null)

        viewModel.messageListLiveData.observe(this, Observer { bean ->
            bean as RetrofitBaseBean<MessageListBean>
            // Both indicators are finished for every result, whether it succeeded or failed, so
            // whichever one is spinning stops.
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishLoadMore()
            if (bean.isSuccess) {
                bean.data?.let {
                    // For example, with a total of 25, pages 1, 2 and 3 give 10, 20 and then 25
                    // rows. At 25 the size equals total and the footer is added.
                    if (pageNo == 1) {
                        messages.clear()
                    }

                    messages.addAll(it.list)
                    // The empty view is shown only when the whole accumulated list is empty, not
                    // just when the latest page is empty.
                    if (messages.isEmpty()) {
                        adapter.setEmptyView(
                            layoutInflater.inflate(
                                R.layout.empty_layout,
                                findViewById<RecyclerView>(R.id.recycler_message_list),
                                false
                            ).apply {
                                findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.empty_image)
                                findViewById<TextView>(R.id.tv_empty).setText(R.string.msg_no_info_yet)
                            }
                        )
                    } else if (messages.size == it.total && !adapter.hasFooterLayout()) {
                        adapter.addFooterView(footerView)
                    }
                    // The same list is passed each time, so the adapter always shows the
                    // accumulated rows.
                    adapter.setList(messages)
                }
            }
        })

        // A true result reloads from the first page. Unlike idBoolLiveData, this path does not
        // reload the catalog count.
        viewModel.boolResultLiveData.observe(this, Observer { bean ->
            bean as RetrofitBaseBean<Boolean>
            if (bean.isSuccess) {
                bean.data?.let {
                    if (it) {
                        pageNo = 1
                        requestMessageList()
                    }
                }
            }
        })
        // A true result reloads the catalog count and also restarts the list from page 1.
        viewModel.idBoolLiveData.observe(this, Observer { bean ->
            bean as RetrofitBaseBean<Boolean>
            if (bean.isSuccess) {
                bean.data?.let {
                    if (it) {
                        viewModel.loadCatalogCount(catalogId.toString())
                        pageNo = 1
                        requestMessageList()
                    }
                }
            }
        })
        // The button is greyed only when the count equals NO_FLAG. A nonzero count clears
        // isAllRead but leaves the button's colour as it is.
        viewModel.countLiveData.observe(this, Observer { bean ->
            bean as RetrofitBaseBean<Int>
            if (bean.isSuccess) {
                bean.data?.let {
                    isAllRead = it == NO_FLAG
                    if (isAllRead) {
                        findViewById<AppCompatTextView>(R.id.tv_all_read).setTextColor(
                            ContextHelper.ColorResolver.getColor(this@MessageListActivity, R.color.gray_D1)
                        )
                    }
                }
            }
        })
        // A link is opened only when it is non-empty. Failed results and empty links do nothing.
        viewModel.messageDetailLiveData.observe(this, Observer { bean ->
            bean as RetrofitBaseBean<MessageDetailBean>
            if (bean.isSuccess) {
                bean.data?.let {
                    if (it.link.isNotEmpty()) {
                        ContextDialog(this@MessageListActivity, null).show(it.link)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * This value serves both as the default catalog id and as the unread count that means
         * everything is read.
         */
        const val NO_FLAG: Int = 0
    }
}
