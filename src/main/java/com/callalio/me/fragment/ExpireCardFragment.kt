/*
 * Shows a paged coupon list whose status and type filters are fixed. pageIndex is shared state:
 * refresh resets it to 1, load-more increments it before requesting, and the observer rolls it
 * back when a later page brings no data. Page 1 replaces the list and later pages append to it.
 * The first request is sent from initListener.
 */
package com.callalio.me.fragment

import adapter.CouponAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.me.R
import kotlinx.android.synthetic.main.fragment_expired_card.*
import app.viewmodel.ApiViewModel

class ExpireCardFragment : BaseFragment() {

    private val viewModel by lazy {
        ViewModelProviders.of(this).get(ApiViewModel::class.java)
    }

    /**
     * 1-based page number, read by requestCoupons and by the observer.
     */
    var pageIndex = 1
    private val pageSize = 15
    private val couponList = arrayListOf<CouponBean>()
    private val adapter by lazy { CouponAdapter(couponList, CouponClickAction) }


    override fun getLayoutId2(): Int {
        return R.layout.fragment_expired_card
    }

    override fun initData() {
        viewModel.couponLiveData.observe(this, Observer {
            refreshLayout2.finishRefresh()
            refreshLayout2.finishLoadMore()
            // Example: load-more raises pageIndex from 2 to 3; if page 3 returns no data,
            // pageIndex goes back to 2, so the next load-more asks for page 3 again.
            if (it.data?.data == null && pageIndex > 1) pageIndex--
            it.data?.data?.let {
                // The finished flag from the response turns off further load-more.
                refreshLayout2.setNoMoreData(it.finished)
                // Page 1 clears the list so that refresh replaces the items instead of appending
                // to them.
                if (pageIndex == 1) couponList.clear()
                it.list?.let {
                    couponList.addAll(it)
                }
                if (couponList.isNullOrEmpty()) {
                    adapter.setEmptyLayout(R.layout.layout_empty_coupon)
                }
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun initListener() {
        // Requests the first page with the initial pageIndex of 1.
        requestCoupons()
    }

    override fun initView() {
        recyclerView2.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerView2.adapter = adapter

        refreshLayout2.setOnRefreshListener { pageIndex = 1;requestCoupons() }
        // Increments before requesting, so the observer can undo it if the page returns no data.
        refreshLayout2.setOnLoadMoreListener {pageIndex++;requestCoupons() }
    }

    /** The page pageIndex names. */
    fun loadCards() = requestCoupons()

    fun requestCoupons() {
        // All query values are sent as strings; status and type are the same for every request.
        val map = hashMapOf<String, String>().apply {
            put("status", "3")
            put("type", "3,1,5,4")
            put("pageIndex", pageIndex.toString())
            put("pageSize", pageSize.toString())
        }
        viewModel.loadCoupons(map)
    }

    companion object
}
