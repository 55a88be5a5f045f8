/*
 * Loads used coupons a page at a time through the shared ApiViewModel and shows them in a
 * refreshable list. initListener triggers the first load, and loadData sends the status, type,
 * page and size to loadCoupons. The reply arrives through couponLiveData, where the observer ends
 * both spinners and then replaces or extends couponList before refreshing the adapter. pageIndex
 * is the one piece of state shared with the refresh and load-more listeners, which set it before a
 * load.
 */
package com.callalio.me.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.CouponAdapter
import app.callback.CallbackDispatcher
import app.callback.DispatchingListener
import app.viewmodel.ApiViewModel
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.me.R
import kotlinx.android.synthetic.main.fragment_expired_card.*

/**
 * Pages through used coupons (status "2"), like ExpireCardFragment does for expired ones.
 */
class UsedCardFragment : BaseFragment() {

    // Scoped to this fragment, so the same model and its couponLiveData live on across
    // configuration changes.
    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    @JvmField
    var pageIndex = 1
    private val pageSize = 15
    private val couponList = arrayListOf<CouponBean>()
    private val adapter by lazy { CouponAdapter(couponList, CouponClickAction) }

    override fun getLayoutId(): Int {
        return R.layout.fragment_expired_card
    }

    override fun initData() {
        viewModel.couponLiveData.observe(this, Observer {
            refreshLayout2.finishRefresh()
            refreshLayout2.finishLoadMore()
            // A reply without data after a load-more step undoes that step, so pageIndex 3 goes
            // back to 2 and the next load-more asks for page 3 again; page 1 stays at 1.
            if (it.data?.data == null && pageIndex > 1) pageIndex--
            it.data?.data?.let {
                // The server's finished flag switches load-more off once no more pages remain.
                refreshLayout2.setNoMoreData(it.finished)
                // Page 1, from the first load or a refresh, replaces the list, while later pages
                // are appended to it.
                if (pageIndex == 1) couponList.clear()
                it.list?.let {
                    couponList.addAll(it)
                }
                // The empty layout is set only when the list is still empty after a reply that
                // carried data.
                if (couponList.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty_coupon)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initListener() {
        loadData()
    }

    override fun initView() {
        recyclerView2.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerView2.adapter = adapter
        // DispatchingListener 11 resets pageIndex to 1; CallbackDispatcher 12 advances it.
        refreshLayout2.setOnRefreshListener(DispatchingListener(this, 11))
        refreshLayout2.setOnLoadMoreListener(CallbackDispatcher(this, 12))
    }

    fun loadData() {
        val map = hashMapOf<String, String>().apply {
            put("status", "2")
            put("type", "3,1,5,4")
            put("pageIndex", pageIndex.toString())
            put("pageSize", pageSize.toString())
        }
        viewModel.loadCoupons(map)
    }

    fun loadCards() = loadData()

    companion object {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val companion = this
    }
}
