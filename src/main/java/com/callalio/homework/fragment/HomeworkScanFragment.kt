/*
 * Shows one homework's scan results, with four filter cards (all, success, fail, unscanned), a
 * student list and a statistics card, and starts the storage and camera permission flow before
 * photos are taken. Each onResume requests the current filter's page of scan results, the homework
 * statistics and the student list, and the replies reach three LiveData observers set up in
 * initData that fill the lists and cards. updateFilter recolours the cards and, for the first
 * three filters, resets the scan list and paging. The photo button runs checkPermissions, which
 * shows an explanatory dialog before the system request or goes straight to the request when
 * nothing is missing.
 */
package com.callalio.homework.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.RequestPermissionAction
import app.homework.callbacks.ScanFragmentCallback
import app.homework.callbacks.UnitAction
import click.DispatchClickListener
import com.kongzue.dialogx.dialogs.MessageDialog
import com.tencent.bugly.crashreport.CrashReport
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.homework.R
import com.callalio.homework.bean.HomeworkListDataBean
import com.callalio.homework.bean.ScanListDataBean
import com.callalio.homework.bean.ScanListPageBean
import com.callalio.homework.bean.ScanListRequestBean
import com.callalio.homework.bean.StudentBean
import compat.PermissionStatus
import app.ui.click.TwoButtonMessageBinder
import extensions.throttleClick
import kotlinx.android.synthetic.main.fragment_homework_scan.*
import loader.PageLoader
import permissions.PermissionRequest
import refresh.ScanRefreshListener
import app.click.ClickDispatchListener
import support.LiveDataRequests
import app.click.ViewClickHandler
import app.click.ViewClickRouter
import homework.viewmodel.HomeworkViewModel

/**
 * 扫描Fragment
 */
class HomeworkScanFragment : BaseFragment() {

    companion object
    {
        /** The companion as the Java click dispatchers read it (ui.click.DispatchClickListener). */
        @JvmField
        val companion = this
    }

    /**
     * Read only by the student-list observer: the photo button is made visible on a student-list
     * reply only while this is true.
     */
    @JvmField
    var hasPhotoButton = false
    fun setHasPhotoButton(shown: Boolean) {
        hasPhotoButton = shown
    }
    /**
     * Rebuilt by setupScanList on each switch between filters and hidden by the next successful
     * scan-list reply.
     */
    var pageLoader: PageLoader? = null
    /** The skeleton over the student list, shown when the 未扫描 tab is first chosen. */
    @JvmField
    var loadingScreen: PageLoader? = null
    /** loadingScreen under the name the student list's reply hides it by. */
    var homeworkPageLoader by ::loadingScreen
    val viewModel: HomeworkViewModel by lazy {
        ViewModelProviders.of(this)[HomeworkViewModel::class.java]
    }
    /**
     * The same list instance scanAdapter renders; it is cleared on a first-page reply or a filter
     * switch and appended to on later pages.
     */
    val scanList = arrayListOf<ScanListDataBean>()
    /**
     * Backs the student adapter and is replaced wholesale on each successful student-list reply.
     */
    val imageList = arrayListOf<StudentBean>()
    /**
     * Read only in initView, so changing it after the view is built does not switch the visible
     * list.
     */
    var showScanList = true
    /**
     * The filter codes run 1 to 4 and are compared with currentFilter; the scan-list observer also
     * tests against the literal 1, which equals filterAll.
     */
    @JvmField
    val filterAll = 1
    val filterSuccess = 2
    @JvmField
    val filterFail = 3
    val filterUnscan = 4
    /** The filter the 未扫描 tab applies. */
    @JvmField
    val defaultFilter = filterUnscan
    /** Set once the 未扫描 tab has been chosen. */
    @JvmField
    var filterChanged = false
    /** Rows picked on the 未扫描 tab; cleared each time the tab is chosen. */
    @JvmField
    val selectedList = arrayListOf<StudentBean>()
    /**
     * Starts at 1, the all filter, and is changed only by updateFilter for codes 1 to 3.
     */
    @JvmField
    var currentFilter = 1
    fun getCurrentFilter() = currentFilter
    /**
     * Sent as the page number in each scan-list request and set back to 1 whenever updateFilter
     * switches to a different filter.
     */
    @JvmField
    var pageNum = 1
    /**
     * Rows asked for per scan-list page.
     */
    val pageSize = 15
    /**
     * The JvmName makes the getter visible to Java as homeworkId(); the value is null when there
     * are no arguments or no such key.
     */
    @get:JvmName("homeworkId")
    private val homeworkId by lazy { arguments?.getString("homeworkId") }
    val classId by lazy { arguments?.getString("classId") }
    /**
     * Falls back to an empty string so later string use never sees null.
     */
    val homeworkName by lazy { arguments?.getString("homeworkName") ?: "" }
    /**
     * Rebuilt from empty on every checkPermissions call and then inserted into the dialog text.
     */
    var permissionText: String = ""

    override fun getLayoutId2(): Int = R.layout.fragment_homework_scan

    /**
     * The visibility choice follows showScanList; load-more listener gets code 5 and the empty
     * view's button code 19, both dispatched with this fragment.
     */
    override fun initView() {
        if (showScanList) {
            rv_scan_list.visibility = View.VISIBLE
            rv_student_list.visibility = View.GONE
        } else {
            rv_scan_list.visibility = View.GONE
            rv_student_list.visibility = View.VISIBLE
        }
        refresh_layout.setOnRefreshListener(ScanFragmentCallback(this))
        refresh_layout.setOnLoadMoreListener(ScanRefreshListener(this, 5))
        // 设置RecyclerView
        rv_scan_list.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = scanAdapter
        }
        // 设置空状态
        scanAdapter.setEmptyView(R.layout.layout_empty_status)
        // The empty layout may be null, in which case the go-to-list button gets no listener.
        val emptyView = scanAdapter.emptyLayout
        emptyView?.let { view ->
            view.findViewById<View>(R.id.bt_go_list)?.setOnClickListener(
                DispatchClickListener(this, 19)
            )
        }

    }

    override fun initData() {
        viewModel.scanListData.observe(this, Observer {
            // The LiveData carries a response nested twice in RetrofitBaseBean; any other payload
            // type makes this cast throw.
            val response = it as RetrofitBaseBean<RetrofitBaseBean<ScanListPageBean>>
            // Both indicators are stopped before the success check, so a failed reply does not
            // leave the refresh or load-more spinner running.
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            if (response.isSuccess) {
                pageLoader?.hide()
                // A successful reply with no page hides both photo controls.
                if (response.data?.data == null) {
                    btn_take_photo.visibility = View.GONE
                    ll_take_photo.visibility = View.GONE
                }
                response.data?.data?.let { pageBean ->
                    val total = if (currentFilter == filterAll) pageBean.total else 0

                    // With zero results the button is hidden under every filter, but ll_take_photo
                    // only under filter 1; for example a success filter with total 0 hides the
                    // button and leaves ll_take_photo as it was.
                    if (pageBean.total == 0) {
                        if (currentFilter == 1) {
                            ll_take_photo.visibility = View.GONE
                        }
                        btn_take_photo.visibility = View.GONE
                    } else {
                        btn_take_photo.visibility = View.VISIBLE
                        ll_take_photo.visibility = View.VISIBLE
                    }
                    refresh_layout.setNoMoreData(!pageBean.hasNextPage)
                    // A first page replaces the list, so a refresh or filter switch does not
                    // append stale rows; later pages are appended.
                    if (pageBean.firstPage) {
                        scanList.clear()
                    }
                    pageBean.list?.let { list ->
                        scanList.addAll(list)
                    }
                }
                // 通知适配器数据已更新
                scanAdapter.notifyDataSetChanged()
            }
        })
        viewModel.studentListData.observe(this, Observer {
            val response = it as RetrofitBaseBean<RetrofitBaseBean<List<StudentBean>>>
            if (response.isSuccess) {
                // On success the loader is hidden, the list is replaced and the layout manager and
                // adapter are set again on each reply.
                homeworkPageLoader?.hide()
                response.data?.data?.let { imageList ->
                    this.imageList.clear()
                    this.imageList.addAll(imageList)
                    if (hasPhotoButton) {
                        btn_take_photo.visibility = View.VISIBLE
                    }
                    // 设置RecyclerView
                    rv_student_list.layoutManager = LinearLayoutManager(context).apply {
                        orientation = LinearLayoutManager.VERTICAL
                    }
                    rv_student_list.adapter = imageAdapter
                    imageAdapter.notifyDataSetChanged()
                }
            }
        })
        // The statistics reply fills the four cards; tv_state_total gets a leading slash, so a
        // total of 30 shows as "/30" next to the success count.
        viewModel.homeworkStatData.observe(this, Observer {
            val it = it as RetrofitBaseBean<RetrofitBaseBean<HomeworkListDataBean>>
            if (it.isSuccess) {
                it.data?.data?.let { data ->
                    // 更新状态卡片中的统计数据
                    tv_state_total.text = "/${data.total}"
                    data.realCollectNum
                    tv_state_success.text = "${data.successNum}"
                    tv_state_all.text = "${data.total}"
                    tv_state_fail.text = "${data.failNum}"
                    tv_state_ready.text = "${data.unScanNum}"
                }
            }
        })
        // 设置RecyclerView
        rv_scan_list.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv_scan_list.adapter = scanAdapter
        // throttleClick limits rapid repeat taps before the permission check runs.
        throttleClick(btn_take_photo) {
            checkPermissions()
        }
        // 设置状态卡点击事件
        ll_state_all.setOnClickListener(ClickDispatchListener(this, 11))
        ll_state_success.setOnClickListener(ViewClickRouter(this, 14))
        ll_state_fail.setOnClickListener(app.click.DispatchClickListener(this, 18))
        ll_state_ready.setOnClickListener(ViewClickHandler(this, 20))
    }

    override fun checkState() {
    }
    /**
     * Reloads on every resume using the current pageNum; the detail and student-list loads are
     * skipped when there is no homework id, but the scan-list request still goes out.
     */
    override fun onResume() {
        super.onResume()
        requestScanListByFilter(currentFilter)
        // 刷新数据
        val hid = getHomeworkId()
        if (hid != null) {
            viewModel.loadHomeworkDetail(hid)
            viewModel.loadStudentList(hid)
        }
    }
    
    // 更新筛选状态
    fun updateFilter(filterType: Int) {
        when (filterType) {
            filterAll -> {
                if (currentFilter != filterType) {
                    scanList.clear()
                    currentFilter = filterType
                    pageNum = 1
                    setupScanList()
                }
                currentFilter = filterType
                tv_state_all.setTextColor(resources.getColor(R.color.color1)) // 选中文字颜色
                tv_state_all_label.setTextColor(resources.getColor(R.color.color1))
                tv_state_success.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_total.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_fail.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_fail_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_ready.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_ready_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
            }
            filterSuccess -> {
                if (currentFilter != filterType) {
                    scanList.clear()
                    currentFilter = filterType
                    pageNum = 1
                    setupScanList()
                }
                currentFilter = filterType
                tv_state_all.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_all_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success.setTextColor(resources.getColor(R.color.color1)) // 选中文字颜色
                tv_state_total.setTextColor(resources.getColor(R.color.color1))
                tv_state_success_label.setTextColor(resources.getColor(R.color.color1))
                tv_state_fail.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_fail_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_ready.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_ready_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
            }
            filterFail -> {
                if (currentFilter != filterType) {
                    scanList.clear()
                    currentFilter = filterType
                    pageNum = 1
                    setupScanList()
                }
                currentFilter = filterType
                tv_state_all.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_all_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_total.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_fail.setTextColor(resources.getColor(R.color.color1)) // 选中文字颜色
                tv_state_fail_label.setTextColor(resources.getColor(R.color.color1))
                tv_state_ready.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_ready_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
            }
            filterUnscan -> {
                tv_state_all.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_all_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_total.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_success_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_fail.setTextColor(resources.getColor(R.color.colorStateNumber))
                tv_state_fail_label.setTextColor(resources.getColor(R.color.colorbaseTextColor28))
                tv_state_ready.setTextColor(resources.getColor(R.color.color1)) // 选中文字颜色
                tv_state_ready_label.setTextColor(resources.getColor(R.color.color1))
            }
        }
    }

    fun selectFilter(filterType: Int) = updateFilter(filterType)

    fun findCachedViewById(id: Int): View? = findCachedView(id)
    fun findViewCached(id: Int): View? = findCachedView(id)

    fun getQueryId(): String? = homeworkId

    /**
     * Loads the student list, not scan results, for the homework id; with no id nothing is
     * requested.
     */
    fun requestScanList() {
        getHomeworkId()?.let {
            viewModel.loadStudentList(it)
        }
    }

    /**
     * Codes 2 and 3 map to SUCCESS and FAIL; 1 and 4 leave the status empty, which ifEmpty turns
     * into null, so the unscanned filter sends the same status as the all filter.
     */
    fun requestScanListByFilter(filterType: Int) {
        var scanStatus = ""
        when (filterType) {
            filterSuccess -> scanStatus = "SUCCESS"
            filterFail -> scanStatus = "FAIL"
            // filterAll 不设置具体的 scanStatus，即为空字符串
        }
        val model = viewModel
        // toInt throws NumberFormatException if the homework id is not numeric; a null id passes
        // through as null.
        val request = ScanListRequestBean(
            getHomeworkId()?.toInt(),
            scanStatus.ifEmpty { null },
            null,
            pageNum,
            pageSize
        )
        // The call is bound to scanListData, so its reply reaches the first observer in initData;
        // nothing is sent if the repository or service is null.
        model.repository?.let { repository ->
            val liveData = model.scanListData
            repository.service?.getScanListPage(request)?.let { call ->
                LiveDataRequests.bind(liveData, call)
            }
        }
    }

    /**
     * prepare is called on the builder before isAutoLoad is set, and show returns the loader kept
     * in pageLoader until the next successful reply hides it.
     */
    fun setupScanList() {
        pageLoader = PageLoader.Builder(rv_scan_list).apply {
            adapter = scanAdapter
            layout = R.layout.layout_scan_item
            prepare()
            isAutoLoad = false
        }.show()
    }

    /**
     * Asks for storage and camera together and hands the result to ScanFragmentCallback; does
     * nothing when the fragment has no activity.
     */
    @SuppressLint("CheckResult")
    fun requestCameraPermission() {
        activity?.let {
            PermissionRequest(it)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(ScanFragmentCallback(this@HomeworkScanFragment))
        }
    }
    /**
     * Missing permission names are joined with 、 in check order, so both missing gives "存储、相机" and
     * only the camera missing gives "相机". With no activity, permissionGranted stays true and the
     * request path runs.
     */
    fun checkPermissions() {
        permissionText = ""
        var permissionGranted = true
        activity?.let {
            if (PermissionStatus.check(
                    it,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (permissionText.isNotEmpty()) {
                    permissionText += "、"
                }
                permissionText += "存储"
                permissionGranted = false
            }
            if (PermissionStatus.check(
                    it,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (permissionText.isNotEmpty()) {
                    permissionText += "、"
                }
                permissionText += "相机"
                permissionGranted = false
            }
        }
        if (!permissionGranted) {
            val bodyMessage =
                "扫描识别需要访问设备的$permissionText" + "权限，目的是拍照并进行识别，以便AI智能批改，同意吗？"

            val disagreeAction = UnitAction.INSTANCE
            val agreeAction = RequestPermissionAction(this)
            // requireActivity throws IllegalStateException when the fragment is detached, and this
            // line is outside the try block.
            val hostActivity: FragmentActivity? = requireActivity()
            try {
                val dialog = MessageDialog.build(
                    TwoButtonMessageBinder.DefaultTwoButtonMessageBinder(
                        "",
                        bodyMessage,
                        "不同意",
                        disagreeAction,
                        "同意",
                        agreeAction,
                        true
                    )
                )
                if (hostActivity == null) {
                    dialog?.show()
                } else {
                    dialog?.show(hostActivity)
                }
            } catch (e: Exception) {
                // Failures while building or showing the dialog are reported to Bugly instead of
                // crashing the screen.
                CrashReport.postCatchedException(e)
            }
        } else {
            requestCameraPermission()
        }
    }

    fun getHomeworkId(): String? {
        return homeworkId
    }

    /** The camera's two arguments: the homework its sheets go to and the title it shows. */
    fun cameraType(): String? = homeworkId

    /**
     * homeworkName, and with it the arguments, is read only on first access.
     */
    val cameraParamLazy: Lazy<String> = lazy { homeworkName }

    /**
     * Shares the scanList instance, so clearing or appending plus notifyDataSetChanged is all the
     * adapter needs.
     */
    private val scanAdapter by lazy {
        ScanListAdapter(this, scanList)
    }
    /**
     * Exposed as a field so Java can reach the Lazy; imageAdapter delegates to it, so both names
     * give the same adapter built over imageList.
     */
    @JvmField
    val `adapter$delegate`: Lazy<StudentListAdapter> = lazy {
        StudentListAdapter(imageList)
    }
    private val imageAdapter by `adapter$delegate`
}
