/*
 * Shows a paged list of online tests with three drop-down filters for time, stage and subject, and
 * status. initData reads the saved subject and stage ids and observes two LiveData streams from
 * the view model. initListener then requests the filter options and the first page. A filter
 * result gets an 'all' entry added at the front and sets the default selections. A list result
 * replaces listItems when pageIndex is 1 and appends to it otherwise. Each popup is built on its
 * first tap and then reused, and a login event reloads both the filters and the list.
 */
package com.callalio.homework.activity

import app.adapter.OnlineTestAdapter
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.callalio.common.base.BaseActivity
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.homework.R
import com.callalio.homework.bean.OnlineTestFilterBean
import com.callalio.homework.bean.OnlineTestListBean
import app.homework.listeners.OnlineTestNameMapper
import app.homework.listeners.OnlineTestStatusEqualityCheck
import app.homework.listeners.OnlineTestStatusHandler
import app.homework.listeners.StageSubjectNameEqualityCheck
import app.homework.listeners.StageSubjectSelectAction
import app.homework.listeners.SubjectIdEqualityCheck
import app.homework.listeners.TimeConditionEqualityCheck
import app.homework.listeners.TimeConditionNameMapper
import app.homework.listeners.TimeConditionSelectAction
import com.callalio.homework.bean.OnlineTestListRequestBean
import com.callalio.homework.bean.OnlineTestStatusBean
import event.LoginSuccessEvent
import app.filter.ConditionPopupWindow
import app.filter.StageSubjectPopup
import kotlinx.android.synthetic.main.activity_online_test.*
import app.homework.listeners.QuizClickListener
import net.RequestHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util8.PrefsHelper
import homework.viewmodel.HomeworkViewModel

/**
 * Registers this screen with the router under this path, so other modules can open it by the path
 * string.
 */
@Route(path = "/homework/OnlineTestActivity")
class OnlineTestActivity : BaseActivity() {
    /**
     * Companion fields are shared by every instance of this activity, so filterWithAllEntry
     * outlives a single screen.
     */
    companion object {
        const val DEFAULT_VALUE2 = 0

        /** The filter result whose lists already begin with the 'all' entry. */
        private var filterWithAllEntry: OnlineTestFilterBean? = null
    }


    /**
     * Null until the first successful filter load; each show method opens nothing while it is
     * null.
     */
    @JvmField
    var filterBean: OnlineTestFilterBean? = null
    fun getFilterBean() = filterBean
    @JvmField
    var timeConditionSelector: ConditionPopupWindow<TimeConditionBean>? = null
    var statusSelector: ConditionPopupWindow<OnlineTestStatusBean>? = null
    /** A view of this screen by id, as the time filter's tap looks it up. */
    fun findViewCached(id: Int): View? = findCachedView(id)
    /**
     * Holds the StageSubjectPopup opened from the subject tab; it is created once, on the first
     * tap.
     */
    @JvmField
    var statusFilter: StageSubjectPopup? = null
    var selectedSubject: SubjectConditionBean? = null
    @JvmField
    var selectedStage: StageSubjectConditionBean? = null
    /**
     * The status and time selections supply their value fields to every list request; each is null
     * until filter data arrives.
     */
    var selectedStatus: OnlineTestStatusBean? = null
    var selectedTime: TimeConditionBean? = null
    /**
     * Read from preferences in initData and sent with every list request.
     */
    @JvmField
    var subjectId: Int = 0
    fun getSubjectId() = subjectId
    /**
     * Compared as a string against each stage's eduId to choose the preselected stage.
     */
    var studyLevelId: Int = 0
    /**
     * A 1-based page number; the list observer treats 1 as "replace the list".
     */
    var pageIndex: Int = 1
    /** pageIndex under the name the list's load-more callback uses. */
    var page by ::pageIndex
    /**
     * The adapter is built over this same list, so changes here show only after a notify call.
     */
    private val listItems: ArrayList<Any> = ArrayList()

    /**
     * Created on first access and scoped to this activity.
     */
    private val viewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this).get(HomeworkViewModel::class.java)
    }

    private val adapter: OnlineTestAdapter by lazy {
        OnlineTestAdapter(listItems)
    }

    override fun getLayoutId(): Int = R.layout.activity_online_test

    override fun initView() {
        rv_online_test.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        rv_online_test.adapter = adapter

        // Inflated with the RecyclerView as parent for its layout params but not attached; the
        // adapter shows it while the list is empty.
        val emptyView = layoutInflater.inflate(R.layout.layout_empty_view, rv_online_test, false)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = "暂时没有练习哦～"

        adapter.setEmptyView(emptyView)
        adapter.clickListener = QuizClickListener(this)

        tv_time_condition.setOnClickListener { v ->
            showTime(v)
        }
        tv_subject_condition.setOnClickListener { v ->
            showSubjects(v)
        }
        tv_status_condition.setOnClickListener { v ->
            showStatus(v)
        }

        refresh_layout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Restarting at page 1 makes the observer clear the old items before adding the
                // new ones.
                pageIndex = 1
                loadTestList()
            }
        })

        refresh_layout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Moves to the next page; the observer steps back again if this load fails.
                pageIndex++
                loadTestList()
            }
        })
    }

    /**
     * Both requests start together, so the first list request can go out before the filter result
     * sets selectedStatus and selectedTime, sending null for both.
     */
    override fun initListener() {
        viewModel.loadOnlineTestFilter()
        loadTestList()
    }

    override fun initData() {
        subjectId = PrefsHelper.getInt("SUBJECT_ID")
        studyLevelId = PrefsHelper.getInt("STUDY_LEVEL_ID")
        // The response is wrapped twice, and only the inner data is used.
        viewModel.onlineTestFilterLiveData.observe(this, object : Observer<RetrofitBaseBean<RetrofitBaseBean<OnlineTestFilterBean>>> {
            override fun onChanged(it: RetrofitBaseBean<RetrofitBaseBean<OnlineTestFilterBean>>) {
                if (it.isSuccess) {
                    it.data?.data?.let { result ->
                        filterBean = result
                        //添加一个全部的选择条件
                        if (filterWithAllEntry !== result) {
                            result.onlineTestStatus.add(0, OnlineTestStatusBean(0, "全部", ""))
                            result.timeCondition.add(0, TimeConditionBean("全部", ""))
                            filterWithAllEntry = result
                        }

                        // After the insert, the first entries are the 'all' ones, so 'all' is the
                        // default selection.
                        selectedTime = result.timeCondition.firstOrNull()
                        selectedStatus = result.onlineTestStatus.firstOrNull()

                        if (result.subjectCondition.isNotEmpty()) {
                            // If no stage matches the saved id, both stage and subject end up
                            // null, and showSubjects then opens nothing.
                            val stage = result.subjectCondition.find {
                                it.eduId == studyLevelId.toString()
                            }

                            // Marks the matching stage and subject as checked inside the shared
                            // filter data.
                            stage?.checked = true

                            val subject = stage?.list?.find { bean ->
                                bean.id == subjectId.toString()
                            }
                            subject?.checked = true

                            selectedStage = stage
                            selectedSubject = subject
                        }
                    }
                } else {
                    createDialogType3(getString(R.string.common_server_error))
                }
            }
        })

        viewModel.onlineTestListLiveData.observe(this, object : Observer<RetrofitBaseBean<RetrofitBaseBean<OnlineTestListBean>>> {
            override fun onChanged(it: RetrofitBaseBean<RetrofitBaseBean<OnlineTestListBean>>) {
                // Both indicators are finished whatever gesture started the load, so the active
                // one stops.
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                if (it.isSuccess) {
                    it.data?.data?.let { result ->
                        if (pageIndex == 1) {
                            listItems.clear()
                        }
                        listItems.addAll(result.list)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    // On failure the page is stepped back but never below 1. For example, if page
                    // 3 fails, pageIndex returns to 2, and the next load-more asks for page 3
                    // again.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    createDialogType3(getString(R.string.common_server_error))
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 显示时间条件选择
     */
    private fun showTime(tvTime: View) {
        // Needs both filter data and a current time selection; the return inside exits showTime
        // without a popup.
        filterBean?.let {
            if (timeConditionSelector == null) {
                val time = selectedTime ?: return
                timeConditionSelector = ConditionPopupWindow(
                    this, TimeConditionNameMapper, TimeConditionEqualityCheck(this), TimeConditionSelectAction(this)
                ).apply { setItems(it.timeCondition) }
            }
            timeConditionSelector?.showAsDropDown(tvTime)
        }
    }

    /**
     * 显示学段学科切换界面
     */
    private fun showSubjects(tvSubject: View) {
        // Opens nothing until a stage has been matched; the popup starts on that stage's name.
        val bean = filterBean ?: return
        val stage = selectedStage ?: return
        if (statusFilter == null) {
            statusFilter = StageSubjectPopup(
                this, StageSubjectNameEqualityCheck(this), SubjectIdEqualityCheck(this), StageSubjectSelectAction(this)
            ).apply { updateStages(bean.subjectCondition, stage.name) }
        }
        statusFilter?.showAsDropDown(tvSubject)
    }

    /**
     * 显示在线测试状态条件选择
     */
    private fun showStatus(tvStatus: View) {
        // Follows the same pattern as showTime: it needs filter data and a current status, and
        // builds the popup once.
        filterBean?.let {
            if (statusSelector == null) {
                val status = selectedStatus ?: return
                statusSelector = ConditionPopupWindow(
                    this, OnlineTestNameMapper.INSTANCE, OnlineTestStatusEqualityCheck(this), OnlineTestStatusHandler(this)
                ).apply { setItems(it.onlineTestStatus) }
            }
            statusSelector?.showAsDropDown(tvStatus)
        }
    }

    /**
     * 刷新筛选条件和测试列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshOnlineTestList(event: LoginSuccessEvent) {
        viewModel.loadOnlineTestFilter()
        loadTestList()
    }

    /**
     * 加载在线测试列表
     */
    fun loadTestList() {
        // The arguments in order are status value, subject id, page, page size 10, the constant 2,
        // and time value.
        val request = OnlineTestListRequestBean(
                selectedStatus?.value,
                subjectId,
                pageIndex,
                10,
                2,
                selectedTime?.value
        )
        // If the repository or its apiService is null, no request is made and no result reaches
        // the list observer.
        val repository = viewModel.repository ?: return
        val liveData = viewModel.onlineTestListLiveData
        repository.apiService?.getOnlineTestList(request)?.let {
            // The list observer in initData handles whatever this LiveData receives.
            RequestHelper.subscribe(liveData, it)
        }
    }
}
