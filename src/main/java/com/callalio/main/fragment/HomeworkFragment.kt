/*
 * Fetches the homework filter options once, picks the stage, subject, time and class from saved
 * preference values or the options' defaults, labels the filter buttons, and only then loads page
 * 1 of the list. Every later load builds its request from the selected fields and isUnCheck; page
 * 1 clears homeworkList before adding, later pages append, and a failed load steps pageNumber
 * back. Taps on the filters, the unscanned check and the scan button go to dispatcher objects by
 * code, and row menu choices come back through handleItemAction with the row index.
 */
package com.callalio.main.fragment

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapter2.HomeworkListAdapter
import app.api2.AppApi
import app.callback.TaggedCallback
import app.click.ClickDispatchListener
import app.click.ViewClickRouter
import app.filter.StageSubjectPopup
import app.fragment.handlers.ClassFilterSelectedHandler
import app.fragment.handlers.FilterDismissListener
import app.fragment.handlers.HomeworkRemoveAction
import app.galriza.ClassFilterPopup
import app.galriza.MenuPopup
import app.galriza.SelectPopup
import app.login.model.IntHolder
import app.network2.BaseApiCallback
import app.playback.showToast
import app.ui.click.MessageDialogBuilder
import app.ui.click2.ClickActionListener
import app.ui.click2.OnClickDispatcher
import app.util8.PrefsHelper
import classlist.action.NoOpAction
import com.alibaba.android.arouter.launcher.ARouter
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.main.R
import com.callalio.main.bean.HomeworkListBean
import com.callalio.main.bean.HomeworkListDataBean
import com.callalio.main.bean.HomeworkListRequestBean
import com.kongzue.dialogx.dialogs.MessageDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.tbruyelle.rxpermissions2.RxPermissions
import homework.viewmodel.HomeworkViewModel

/**
 * Homework tab: the homework published by the teacher, filtered by stage and subject, class,
 * publish time and "not yet scanned", a page at a time. The filters last chosen (also those the
 * answer-sheet page leaves) are kept in preferences. Rows open the results; their menus re-assign,
 * download or delete the homework; the scan button opens the camera for answer sheets.
 */
open class HomeworkFragment : BaseFragment() {

    /**
     * Null until the filter request succeeds; the class popup and onEvent do nothing while it is
     * null.
     */
    @JvmField
    var filterBean: HomeworkFilterBean? = null
    fun getFilterBean() = filterBean
    @JvmField
    var selectedStage: StageSubjectConditionBean? = null
    var selectedSubject: SubjectConditionBean? = null
    var selectedClass: ClassBean? = null
    var selectedTime: TimeConditionBean? = null
    /**
     * The chosen stage's eduId: it limits the class popup to that stage's classes and is passed on
     * when re-assigning a homework.
     */
    var eduId: String? = null
    /** The class type chosen in the class popup: "-1" (all), "AUTO" or "MANUAL". */
    var keyword: String? = null
    /** The classes of that type, when all of them are asked for. */
    var classList: List<ClassBean>? = null
    /**
     * When true the request asks only for unscanned homework (scanStatus UNSCAN); otherwise
     * scanStatus is left null.
     */
    var isUnCheck = false
    /**
     * 1-based page of the next request: refresh, initData and onEvent set it to 1, load-more
     * raises it before loading.
     */
    @JvmField
    var pageNumber = 1
    /** The page counter and its load under the names the pull-to-refresh callback calls. */
    var page: Int
        get() = pageNumber
        set(value) { pageNumber = value }
    fun loadData() = loadHomeworkList()
    var homeworkId = ""
    var homeworkName = ""
    /** Names of the permissions the scan still lacks, for the consent message. */
    var exists = ""
    @JvmField var listState: StageSubjectPopup? = null
    /** The row menu now showing, if any. */
    var adapterHelper: MenuPopup? = null
    var timeOptionsLiveData: SelectPopup<TimeConditionBean>? = null
    /**
     * The one list the adapter is built over; loads change it in place and then notify the
     * adapter.
     */
    val homeworkList = ArrayList<HomeworkListDataBean>()

    /**
     * Created on first use and scoped to this fragment.
     */
    private val homeworkViewModel by lazy { ViewModelProviders.of(this).get(HomeworkViewModel::class.java) }

    /**
     * Built on first use in initView over this same homeworkList instance, with handlers that call
     * back into this fragment.
     */
    private val adapter by lazy {
        HomeworkListAdapter(
            homeworkList,
            HomeworkItemClickHandler(this),
            WrongQuestionNavigator(this),
            HomeworkResultNavigator,
            HomeworkItemMenuShower(this)
        )
    }

    fun getViewModel(): HomeworkViewModel = homeworkViewModel

    fun getHomeworkAdapter(): HomeworkListAdapter = adapter

    fun findCachedViewById(id: Int): View? = findCachedView(id)
    fun findViewCached(id: Int): View? = findCachedView(id)
    fun findViewByIdCached(id: Int): View? = findCachedView(id)
    /** hostActivity, under the name the list's item tap reads it. */
    val baseActivity get() = hostActivity

    override fun getLayoutId(): Int = R.layout.fragment_homework

    override fun initData() {
        // Filter options come first; the list loads only once they arrive, so the first request
        // already carries the chosen filters.
        ApiClient.create(AppApi::class.java).getHomeworkFilter().enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                // A missing body ends here and the list is not loaded.
                val filter = (data as RetrofitBaseBean<*>?)?.data as HomeworkFilterBean? ?: return
                // The reply can arrive after the fragment is detached; nothing is touched then.
                if (!isAdded) return
                filterBean = filter
                val stageName = PrefsHelper.getString2("STAGE_NAME_FILTER")
                // Saved stage name first, then the option marked checked, then the first option: a
                // saved name no longer offered falls back to the checked one.
                selectedStage = filter.subjectCondition.firstOrNull { it.name == stageName }
                    ?: filter.subjectCondition.firstOrNull { it.isChecked } ?: filter.subjectCondition.firstOrNull()
                eduId = selectedStage?.eduId
                val subjectId = PrefsHelper.getString2("SUBJECT_ID_FILTER")
                // The same fallback for the subject, within the chosen stage; with no stage there
                // is no subject.
                selectedSubject = selectedStage?.list?.let { list ->
                    list.firstOrNull { it.id == subjectId } ?: list.firstOrNull { it.isChecked } ?: list.firstOrNull()
                }
                val timeName = PrefsHelper.getString2("TIME_NAME_FILTER")
                // Time falls back straight to the first option, with no checked-option step.
                selectedTime = filter.timeCondition.firstOrNull { it.name == timeName } ?: filter.timeCondition.firstOrNull()
                val classId = PrefsHelper.getString2("CLASS_ID_FILTER")
                // Class ids are compared as strings with the saved value; with no match the -1
                // entry (all classes) is chosen, or null if there is none.
                selectedClass = filter.classCondition.find { it.classId.toString() == classId }
                    ?: filter.classCondition.find { it.classId == -1 }
                // Marks only the chosen class as selected, by identity, clearing any flag the
                // server sent.
                filter.classCondition.forEach { it.isSelected = it === selectedClass }
                (findCachedView(R.id.tv_filter_subject) as AppCompatTextView).text =
                    selectedSubject?.let { (selectedStage?.name ?: "") + it.name } ?: getString(R.string.main_homework_subject)
                (findCachedView(R.id.tv_time) as AppCompatTextView).text =
                    selectedTime?.value?.let { selectedTime?.name } ?: getString(R.string.text_any_time)
                (findCachedView(R.id.tv_sub_filter) as AppCompatTextView).text =
                    if (selectedClass == null || selectedClass?.classId == -1) getString(R.string.str_juniorhigh)
                    else selectedClass?.className
                pageNumber = 1
                loadHomeworkList()
            }

            override fun showToast(msg: String?) {
                // Shown only while attached, with a generic text when the message is null.
                if (isAdded) this@HomeworkFragment.showToast(msg ?: getString(R.string.common_data_error))
            }
        })
    }

    override fun initView() {
        val recyclerView = findCachedView(R.id.rv_homework) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val refreshLayout = findCachedView(R.id.refresh_layout) as SmartRefreshLayout
        // Pull-to-refresh restarts at page 1, so the reply replaces the list.
        refreshLayout.setOnRefreshListener {
            pageNumber = 1
            loadHomeworkList()
        }
        refreshLayout.setOnLoadMoreListener {
            // Load-more advances the page first; a failed load steps it back in showToast.
            pageNumber++
            loadHomeworkList()
        }
    }

    override fun initListener() {
        // Each dispatcher is given this fragment and a code that selects which action it runs.
        findCachedView(R.id.tv_filter_subject)?.setOnClickListener(ClickDispatchListener(this, 28))
        findCachedView(R.id.tv_filter_date)?.setOnClickListener(ViewClickRouter(this, 27))
        findCachedView(R.id.tv_filter_class)?.setOnClickListener { showClassFilter() }
        findCachedView(R.id.ll_checked)?.setOnClickListener(ClickActionListener(this, 3))
        findCachedView(R.id.tv_scan_homework)?.setOnClickListener(OnClickDispatcher(this, 4))
    }

    /** The class popup over the classes of the chosen stage; ClassFilterSelectedHandler takes the choice. */
    private fun showClassFilter() {
        val activity = hostActivity ?: return
        // Offers the all-classes entry plus the classes whose eduId matches the chosen stage;
        // returns if the filters are not loaded yet.
        val classes = filterBean?.classCondition?.filter { it.classId == -1 || it.eduId == eduId } ?: return
        // With no class chosen the comparison uses -1, so the all-classes entry shows as selected.
        classes.forEach { it.isSelected = it.classId == (selectedClass?.classId ?: -1) }
        val popup = ClassFilterPopup(activity, classes, keyword, ClassFilterSelectedHandler(this))
        val label = findCachedView(R.id.tv_filter_class) as AppCompatTextView
        // The label takes its open style while the popup is up; FilterDismissListener with code 0
        // receives the dismissal.
        applyFilterStyle(label, true)
        popup.setOnDismissListener(FilterDismissListener(this, 0))
        popup.showAsDropDown(label)
    }

    /** The tab brought up by the publish screen (IntHolder(2), once a homework is published): the list is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntHolder) {
        // Only value 2 reloads, and only once filters exist, so an early event cannot load before
        // initData has picked them.
        if (event.intValue == 2 && filterBean != null) {
            pageNumber = 1
            loadHomeworkList()
        }
    }

    /**
     * Loads page pageNumber under the current filters; page 1 replaces the list. With "all classes"
     * of one type chosen, the classes of that type are asked for.
     */
    // pageNumber and loadHomeworkList under the names the checked-filter tap (ClickActionListener) calls them by.
    var page_num by this::pageNumber
    @JvmName("requestHomeworkList")
    fun getHomeworkList() = loadHomeworkList()

    fun loadHomeworkList() {
        // True only for the all-classes entry (-1) with keyword AUTO or MANUAL; with keyword -1
        // neither classId nor classIds is sent.
        val allOfType = selectedClass?.classId == -1 && (keyword == "AUTO" || keyword == "MANUAL")
        // -1 is never sent: class 12 sends classId "12", the all-classes entry sends null, and
        // classIds also drops the -1 entry from classList.
        val request = HomeworkListRequestBean(
            subjectId = selectedSubject?.id,
            publishTime = selectedTime?.value,
            classId = selectedClass?.classId?.takeIf { it != -1 }?.toString(),
            classIds = if (allOfType) classList?.filter { it.classId != -1 }?.map { it.classId.toString() } else null,
            scanStatus = if (isUnCheck) HomeworkListRequestBean.UNSCAN else null,
            pageNo = pageNumber
        )
        ApiClient.create(AppApi::class.java).getHomeworkList(request).enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                // Replies that arrive after detaching are dropped.
                if (!isAdded) return
                val page = (data as RetrofitBaseBean<*>?)?.data as HomeworkListBean?
                val refreshLayout = findCachedView(R.id.refresh_layout) as SmartRefreshLayout
                // Both are finished because the same callback serves refresh and load-more.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                // Page 1 replaces and later pages append; clearing on the reply rather than the
                // request keeps old rows visible during a refresh.
                if (pageNumber == 1) homeworkList.clear()
                page?.list?.let { homeworkList.addAll(it) }
                adapter.notifyDataSetChanged()
                // Load-more stays on only while the server reports another page; a missing body
                // turns it off.
                refreshLayout.setEnableLoadMore(page?.hasNextPage == true)
                // The empty view follows the whole list, so an empty later page keeps earlier rows
                // and the view hidden.
                findCachedView(R.id.tv_homework_empty)?.visibility =
                    if (homeworkList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun showToast(msg: String?) {
                if (!isAdded) return
                // Undoes the load-more increment so the same page is asked for next time; page 1
                // stays 1.
                if (pageNumber > 1) pageNumber--
                (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).run {
                    finishRefresh()
                    finishLoadMore()
                }
                this@HomeworkFragment.showToast(msg ?: getString(R.string.common_data_error))
            }
        })
    }

    /** A filter label while its popup shows (open) or not: the arrow and the colour change. */
    fun applyFilterStyle(view: AppCompatTextView, isOpen: Boolean) {
        val arrow = ContextCompat.getDrawable(requireContext(), if (isOpen) R.drawable.icon32_down else R.drawable.icon32_down_default)
        // Bounds come from the drawable's minimum size because setCompoundDrawables draws at the
        // bounds it is given.
        arrow?.setBounds(0, 0, arrow.minimumWidth, arrow.minimumHeight)
        view.setCompoundDrawables(null, null, arrow, null)
        view.setTextColor(requireContext().getColor(if (isOpen) R.color.color_29998f else R.color.black2))
    }

    /** Asks for storage and camera; TaggedCallback 8 then opens the answer-sheet camera. */
    fun requestStoragePermissions() {
        // With no host activity no permission is requested.
        val activity = hostActivity ?: return
        RxPermissions(activity)
            .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
            .subscribe(TaggedCallback(this, 8))
    }

    companion object {
        /** The companion under the name DispatchingListener reads it by. */
        @JvmField
        val companion = this

        /**
         * Runs a row menu choice on the row at index: 0 re-assigns the homework, 1 downloads it,
         * 2 deletes it after a confirmation.
         */
        @JvmStatic
        fun handleItemAction(fragment: HomeworkFragment, action: Int, index: Int) {
            // An index outside the list, e.g. after a reload shrank it, does nothing.
            val item = fragment.homeworkList.getOrNull(index) ?: return
            when (action) {
                // Re-assigning passes the row's id and name and the current stage eduId to the
                // publish screen by route path.
                0 -> ARouter.getInstance()
                    .build("/homework/activity/PublishHomeworkActivity")
                    .withString("homeworkId", item.id)
                    .withString("homeworkName", item.name)
                    .withString("eduId", fragment.eduId)
                    .navigation()
                1 -> ApiClient.create(AppApi::class.java).downloadHomework(item.id).enqueue(object : BaseApiCallback() {
                    override fun onSuccess(data: Any?) {
                        // The reply's data is a URL string opened with a view intent; without one
                        // nothing happens.
                        val url = (data as RetrofitBaseBean<*>?)?.data as String? ?: return
                        fragment.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }

                    override fun showToast(msg: String?) {
                        if (fragment.isAdded) fragment.showToast(msg ?: fragment.getString(R.string.common_data_error))
                    }
                })
                // Deletion runs only from the confirm button: cancel runs NoOpAction, confirm runs
                // HomeworkRemoveAction with the row index.
                2 -> MessageDialog.build(
                    MessageDialogBuilder.DefaultTwoButtonMessageBinder(
                        "", fragment.getString(R.string.homework_delete_tip), fragment.getString(R.string.cancel), NoOpAction,
                        fragment.getString(R.string.common_sure), HomeworkRemoveAction(index, fragment), true
                    )
                )?.show(fragment.requireActivity())
            }
        }
    }
}
