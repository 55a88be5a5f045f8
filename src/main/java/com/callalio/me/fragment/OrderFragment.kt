/*
 * Shows one product's orders as a paged list with pull-to-refresh, filtered by a status string.
 * Refresh and load-more gestures set pageIndex and call loadOrders, which sends a request whose
 * result arrives in the view model's orderLiveData. The observer registered in initData then
 * replaces the list on page 1 or appends to it on later pages. orders is the single list shared
 * with orderAdapter, so it is changed in place and followed by a full notify. initView wires the
 * list and refresh layout before queuing the first load.
 */
package com.callalio.me.fragment

import app.adapter3.OrderAdapter
import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.MyOrderBean
import com.callalio.common.bean.kt.FilterItemBean
import com.callalio.me.R
import http.HttpHelper
import kotlinx.android.synthetic.main.fragment_order.*
import loading.LoadingScreen
import viewmodel.MemberViewModel

class OrderFragment : BaseFragment() {
    private var loadHelper: LoadingScreen? = null
    @JvmField
    var pageIndex = 1
    private val pageSize = 15
    @JvmField
    var status = "0"
    private val productName by lazy { arguments?.getString("product_name") }
    private val viewModel by lazy { ViewModelProviders.of(this).get(MemberViewModel::class.java) }
    private val orders = ArrayList<MyOrderBean>()

    val statusList by lazy { arguments?.getSerializable("status") as ArrayList<FilterItemBean> }
    private val orderAdapter by lazy {
        OrderAdapter(orders) { }
    }

    private val statusAdapter by lazy { FilterItemAdapter(this, statusList) }

    companion object {}

    override fun initView() {
        refresh_layout.setOnRefreshListener {
            pageIndex = 1
            loadOrders(status)
        }
        refresh_layout.setOnLoadMoreListener {
            pageIndex++
            loadOrders(status)
        }

        orderList.adapter = orderAdapter
        orderList.layoutManager =
            LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
        loadHelper = LoadingScreen.Builder(orderList).apply {
            adapter = orderAdapter
            itemLayout = R.layout.loadmore_layout
            prepare()
            animate = false
        }.build()

        // Posting delays the first load until the view has been laid out, after the adapter and
        // loading screen are set up.
        scroll_view.post {
            loadOrders(status)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_order

    override fun initListener() {}

    fun loadOrders(status: String) {
        val map = HashMap<String, String>()
        map["productId"] = "$productName"
        map["status"] = status
        map["pageIndex"] = "$pageIndex"
        map["pageSize"] = "$pageSize"
        val viewModel = viewModel
        viewModel.repository?.let { repository ->
            val liveData = viewModel.orderLiveData
            repository.api?.getOrders(map)?.let {
                HttpHelper.request(liveData, it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        viewModel.orderLiveData.observe(this,
            Observer { bean ->
                refresh_layout.finishLoadMore()
                refresh_layout.finishRefresh()
                if (bean!!.data?.code == "0") {
                    bean.data?.data?.let { response ->
                        refresh_layout.setNoMoreData(response.finished)
                        // Example: a refresh sets pageIndex to 1, so the old rows are cleared and
                        // the loading screen is hidden before at most 15 new rows are added.
                        if (pageIndex == 1) {
                            orders.clear()
                            loadHelper?.hide()
                        }
                        response.list?.let {
                            orders.addAll(it)
                        }
                        // The empty layout is shown only when the page-1 result has no rows.
                        if (orders.isEmpty()) {
                            orderAdapter.setEmptyView(R.layout.simple_empty_layout)
                        }
                        orderAdapter.notifyDataSetChanged()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
