/*
 * Shows the user's orders. initListener reads the saved subject id and asks MainApi for the
 * matching filter data, and OrderListCallback receives the response. initData empties the fragment
 * and title lists.
 */
package com.callalio.me.activity

import android.content.res.Configuration
import com.alibaba.android.arouter.facade.annotation.Route
import com.callalio.common.base.BaseActivity
import com.callalio.me.fragment.OrderFragment
import api.ApiClient
import app.api.MainApi
import app.ui.adapter.FragmentTabAdapter
import app.ui.listener.OrderListCallback
import app.util8.PrefsHelper

@Route(path = "/me/MyOrderActivity")
class MyOrderActivity : BaseActivity() {

    val fragments = ArrayList<OrderFragment>()
    val titles = ArrayList<String>()
    private var subjectId = 0
    lateinit var adapter: FragmentTabAdapter

companion object {
    const val DEFAULT_PENDING_TARGET = 0
}

    override fun initListener() {
        // Reads the subject id saved under SUBJECT_ID.
        subjectId = PrefsHelper.getInt2("SUBJECT_ID")
        // enqueue runs the request asynchronously, and the reply arrives only through
        // OrderListCallback.
        ApiClient.instance.create(MainApi::class.java)
                .getFilterCombine(subjectId, 7, false)
                .enqueue(OrderListCallback(this))
    }

    override fun initData() {
        // Emptied here so the lists start with no entries before anything fills them.
        fragments.clear()
        titles.clear()
    }

    override fun getLayoutId(): Int {
        return com.callalio.me.R.layout.activity_my_order
    }

    override fun initView() {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    public override fun onResume() {
        super.onResume()
    }
}
