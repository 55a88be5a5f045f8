/*
 * Shows the user's unused coupons in a paged, pull-to-refresh list and drives the dialogs for
 * choosing a subject and for a successful activation. Requests go out through requestCoupons with
 * the current pageIndex, and results arrive through LiveData observers registered in initData.
 * Those observers stop the refresh indicators, replace or extend the coupons list and tell
 * couponAdapter to redraw. pageIndex is the shared paging state: refresh paths set it to 1 so the
 * observer clears the list, load-more raises it, and the coupon observer lowers it when no data
 * comes back. Views are found through a per-view cache that onDestroyView empties.
 */
package com.callalio.me.fragment

import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.CouponAdapter
import app.playback.showFragmentToast
import app.ui.click.SubjectSelectFunction
import app.util8.PrefsHelper
import app.viewmodel.ApiViewModel
import app.viewmodel.UserPermissionViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.callalio.common.base.BaseApplication
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.CouponBean
import com.callalio.common.bean.RuleBean
import com.callalio.common.bean.StageBean
import com.callalio.common.dialog.CommonActivationCardDialog
import com.callalio.common.dialog.CommonCardSubjectDialog
import com.callalio.me.R

class UnusedCardFragment : BaseFragment() {

    /**
     * Kept in a field after the stringLiveData5 observer builds and shows it.
     */
    var activationDialog: CommonActivationCardDialog? = null//激活成功Dialog
    var cardType = 0//卡券类型
    var cardStatus = 0
    var rule: RuleBean? = null
    /**
     * Counts from 1, and page 1 is the value at which the coupon observer clears the list before
     * adding results.
     */
    var pageIndex = 1//页码
    /** The page counter and its load under the names the pull-to-refresh callback calls. */
    var page: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    /**
     * Requests whatever page pageIndex currently names, without resetting it.
     */
    fun loadData() = requestCoupons()
    /**
     * Sent as the pageSize field, so each request asks for 15 coupons per page.
     */
    private val pageSize = 15//单页数据量
    var coupons = arrayListOf<CouponBean>()
    var cardTitle = ""
    var couponName = ""
    /**
     * ViewModelProviders.of(this) returns one ApiViewModel per fragment, so this and
     * memberViewModel are the same instance, and the coupon, member and activation LiveData all
     * live on it.
     */
    val cardViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    val memberViewModel by lazy { ViewModelProviders.of(this).get(ApiViewModel::class.java) }
    private val permissionViewModel by lazy { ViewModelProviders.of(this).get(UserPermissionViewModel::class.java) }
    var permissionId = 1
    /**
     * Lazy, so the adapter is created on first use in initView. It is given the coupons list,
     * which the observer clears and fills before calling notifyDataSetChanged.
     */
    private val couponAdapter by lazy { CouponAdapter(coupons, CouponActivationDialogAction(this)) }

    /**
     * Memoises findViewById results by resource id for the current view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun getLayoutId2(): Int {
        return R.layout.fragment_coupons_unused
    }

    /**
     * The list is laid out vertically. A refresh restarts from page 1 through reloadCoupons, while
     * load-more requests the next page.
     */
    override fun initView() {
        //卡券列表
        val recyclerView = getViewById(2131296562) as RecyclerView
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = couponAdapter
        val smartRefreshLayout = getViewById(R.id.smartRefreshLayout) as SmartRefreshLayout
        smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            reloadCoupons()
        })
        // pageIndex is raised before the request so the observer appends the result. If that
        // request fails, the observer lowers pageIndex again.
        smartRefreshLayout.setOnLoadMoreListener {
            pageIndex++
            requestCoupons()
        }
    }

    override fun initListener() {
        // Defaults to 0 when SUBJECT_ID has not been stored.
        val subject_id = PrefsHelper.getIntOrDefault("SUBJECT_ID", 0)
        // The first page is requested here, after initView has attached the adapter, and the
        // permission load is started right after it.
        requestCoupons()
        permissionViewModel.loadPermission(subject_id)
    }

    /**
     * Fires a coupon request whose result is not returned but arrives through couponLiveData in
     * initData. status and type are fixed, and only the page fields change between calls.
     */
    fun requestCoupons() {
        val post = hashMapOf<String, String>()
        post["status"] = 1.toString()
        post["type"] = "3,1,5,4"
        post["pageIndex"] = pageIndex.toString()
        post["pageSize"] = pageSize.toString()
        cardViewModel.loadCoupons(post)
    }

    /** A pull to refresh: the list again from page 1. */
    fun loadCards() = reloadCoupons()

    /**
     * Setting pageIndex to 1 before the request makes the observer clear the old list rather than
     * append to it, so a refresh or a reload after activation replaces the contents.
     */
    fun reloadCoupons() {
        pageIndex = 1
        requestCoupons()
    }

    override fun initData() {
        permissionViewModel.permissionLiveData.run {
            // On success with data, the permission's id is stored in permissionId; failures leave
            // the previous value.
            this.observe(this@UnusedCardFragment) { bean ->
                if (bean.isSuccess) {
                    val realData = bean.data?.data
                    realData?.let { data ->
                        permissionId = data.id
                        if (data.id == 8) {
                            val expireDate: String = data.expireDate
                        }
                    }

                }
            }
        }
        cardViewModel.couponLiveData.run {
            this.observe(this@UnusedCardFragment) { bean ->
                val smartRefreshLayout = getViewById(R.id.smartRefreshLayout) as SmartRefreshLayout
                smartRefreshLayout.finishLoadMore()
                smartRefreshLayout.finishRefresh()
                // Example: load-more raised pageIndex from 2 to 3 and no data came back, so it
                // returns to 2 and the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (bean.data?.data == null && pageIndex > 1) pageIndex--
                bean.data?.data?.let { responseBean ->
                    smartRefreshLayout.setNoMoreData(responseBean.finished)
                    // Page 1 means a fresh load, so earlier pages are dropped; later pages are
                    // appended.
                    if (pageIndex == 1) {
                        coupons.clear()
                    }
                    responseBean.list?.let { coupons.addAll(it) }
                    // The empty view is set only when the merged list, not just this page, has no
                    // coupons.
                    if (coupons.isEmpty()) couponAdapter.setEmptyView(R.layout.empty_card)
                    couponAdapter.notifyDataSetChanged()
                }
            }
        }
        // Builds and shows a new subject dialog for each successful member-permission response
        // that carries an enjoy list.
        memberViewModel.memberPermissionLiveData.observe(this) { bean ->
            if (bean.isSuccess && bean.data?.data != null) {
                bean.data?.data?.enjoy?.let { enjoyBeans ->
                    CommonCardSubjectDialog().run {
                        enjoyBeans.forEach { enjoyBean -> this.enjoyBeans.add(enjoyBean) }
                        val studyLevels = BaseApplication.getInstance().stageList
                        this.studyLevels?.addAll(studyLevels)
                        // The stage whose id equals the stored STUDY_LEVEL_ID is marked selected
                        // and its subjects feed the dialog, and every other stage is unselected.
                        // Within that stage, a subject is selected only when its id equals the
                        // dialog's subjectId.
                        selectedIndex = PrefsHelper.getInt2("STUDY_LEVEL_ID")
                        this.studyLevels.forEach { item ->
                            val studyLevelItemBean = item
                            if (studyLevelItemBean.stageId.toInt() == this.selectedIndex) {
                                studyLevelItemBean.selected = true
                                // The matching stage must carry a non-null subjects list, or the
                                // !! throws.
                                studyLevelItemBean.subjects!!.forEach { subjectItemBean ->
                                    subjectItemBean.selected = subjectItemBean.id.toInt() == this.subjectId
                                }
                                this.subjects.addAll(studyLevelItemBean.subjects)
                            } else {
                                studyLevelItemBean.selected = false
                            }
                        }
                        // The confirm slot carries the cancel label and is wired to NoOpAction,
                        // and the other button reads 激活 only when cardType is 5.
                        confirmText = "取消"
                        onConfirmClick = NoOpAction
                        cancelText = if (cardType == 5) "激活" else "确定"
                        onSelectListener = SubjectSelectFunction(ShowExchangeConfirmAction(this@UnusedCardFragment))
                        show(this@UnusedCardFragment.requireActivity().supportFragmentManager, null)
                    }
                }
            }
        }

        // On success with data, a non-empty message is shown as a toast and the list reloads from
        // page 1. On failure only msg, when present, is shown, and the list stays as it is.
        cardViewModel.stringLiveData6.run {
            this.observe(this@UnusedCardFragment) { bean ->
                when (bean.isSuccess) {
                    true -> {
                        bean.data?.let { realData ->
                            if (realData.isNotEmpty()) {
                                showFragmentToast(this@UnusedCardFragment, realData)
                            }
                            reloadCoupons()
                        }
                    }

                    else -> {
                        bean.msg?.let { msg ->
                            showFragmentToast(this@UnusedCardFragment, msg)
                        }
                    }
                }
            }
        }
        cardViewModel.stringLiveData5.run {
            this.observe(this@UnusedCardFragment) { bean ->
                when (bean.isSuccess) {
                    true -> {
                        bean.data?.let { realData ->

                            val ss = SpannableString("恭喜您获得$couponName")
                            // The span covers the first occurrence of couponName. Since the text
                            // is the five-character prefix followed by the name, a four-character
                            // name gets the orange span over indexes 5 to 9, end exclusive.
                            ss.setSpan(
                                OrangeTextSpan(context),
                                ss.indexOf(couponName),
                                ss.indexOf(couponName) + couponName.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            activationDialog = CommonActivationCardDialog().apply {
                                title = "激活成功"
                                content = ss
                                tipText = "快去体验轻松组卷吧！"
                            }
                            activationDialog?.show(
                                requireActivity().supportFragmentManager,
                                null
                            )
                            // Refreshes the list from page 1 once activation succeeds.
                            reloadCoupons()
                        }
                    }

                    else -> {
                        bean.msg?.let { msg ->
                            showFragmentToast(this@UnusedCardFragment, msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no view yet or the id is not found. Misses are not
     * cached, so a later call retries the lookup.
     */
    fun getViewById(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = getView()?.findViewById<View>(resId) ?: return null
            viewCache[resId] = view
        }
        return view
    }

    /**
     * Clearing here stops views from the destroyed hierarchy from being returned after a new view
     * is created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    companion object
}
