package com.callalio.main.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import app.adapter2.HomeworkListAdapter
import app.api2.AppApi
import app.click.ClickDispatchListener
import app.click.ViewClickRouter
import app.filter.StageSubjectPopup
import app.galriza.MenuPopup
import app.galriza.SelectPopup
import app.network2.BaseApiCallback
import app.playback.showToast
import app.ui.click2.ClickActionListener
import app.ui.click2.OnClickDispatcher
import com.callalio.common.base.BaseFragment
import com.callalio.common.bean.ClassBean
import com.callalio.common.bean.RetrofitBaseBean
import com.callalio.common.bean.kt.HomeworkFilterBean
import com.callalio.common.bean.kt.StageSubjectConditionBean
import com.callalio.common.bean.kt.SubjectConditionBean
import com.callalio.common.bean.kt.TimeConditionBean
import com.callalio.common.camera.CameraToolActivity
import com.callalio.main.R
import com.callalio.main.bean.HomeworkListBean
import com.callalio.main.bean.HomeworkListDataBean
import com.callalio.main.bean.HomeworkListRequestBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Homework tab: the homework published by the teacher, filtered by stage and subject, publish time
 * and "not yet scanned", a page at a time. Rows open the scan result; their menus re-assign,
 * download or delete the homework; the scan button opens the camera for answer sheets.
 */
class HomeworkFragment : BaseFragment() {

    var filterBean: HomeworkFilterBean? = null
    var selectedStage: StageSubjectConditionBean? = null
    var selectedSubject: SubjectConditionBean? = null
    var selectedClass: ClassBean? = null
    var selectedTime: TimeConditionBean? = null
    var eduId: String? = null
    var keyword: String? = null
    var classList: List<ClassBean>? = null
    var isUnCheck = false
    var pageNumber = 1
    var homeworkId = ""
    var homeworkName = ""
    /** Names of the permissions the scan still lacks, for the consent message. */
    var exists = ""
    var listState: StageSubjectPopup? = null
    /** The row menu now showing, if any. */
    var adapterHelper: MenuPopup? = null
    var timeOptionsLiveData: SelectPopup<TimeConditionBean>? = null
    val homeworkList = ArrayList<HomeworkListDataBean>()

    val homeworkAdapter by lazy {
        HomeworkListAdapter(
            homeworkList,
            HomeworkItemClickHandler(this),
            WrongQuestionNavigator(this),
            HomeworkResultNavigator,
            HomeworkItemMenuShower(this)
        )
    }

    override fun getLayoutId(): Int = R.layout.fragment_homework

    override fun initData() {
        ApiClient.create(AppApi::class.java).getHomeworkFilter().enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                val filter = (data as RetrofitBaseBean<*>?)?.data as HomeworkFilterBean? ?: return
                if (!isAdded) return
                filterBean = filter
                selectedStage = filter.subjectCondition.firstOrNull { it.isChecked }
                    ?: filter.subjectCondition.firstOrNull()
                eduId = selectedStage?.eduId
                selectedSubject = selectedStage?.list?.let { list -> list.firstOrNull { it.isChecked } ?: list.firstOrNull() }
                selectedTime = filter.timeCondition.firstOrNull()
                selectedClass = filter.classCondition.find { it.classId == -1 }
                (findCachedView(R.id.tv_filter_subject) as AppCompatTextView).text =
                    selectedSubject?.name ?: getString(R.string.main_homework_subject)
                (findCachedView(R.id.tv_filter_date) as AppCompatTextView).text =
                    selectedTime?.name ?: getString(R.string.text_any_time)
                pageNumber = 1
                loadHomeworkList()
            }

            override fun showToast(msg: String?) {
                if (isAdded) this@HomeworkFragment.showToast(msg ?: getString(R.string.common_data_error))
            }
        })
    }

    override fun initView() {
        val recyclerView = findCachedView(R.id.rv_homework) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = homeworkAdapter
        val refreshLayout = findCachedView(R.id.refresh_layout) as SmartRefreshLayout
        refreshLayout.setOnRefreshListener {
            pageNumber = 1
            loadHomeworkList()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNumber++
            loadHomeworkList()
        }
    }

    override fun initListener() {
        findCachedView(R.id.tv_filter_subject)?.setOnClickListener(ClickDispatchListener(this, 28))
        findCachedView(R.id.tv_filter_date)?.setOnClickListener(ViewClickRouter(this, 27))
        findCachedView(R.id.ll_checked)?.setOnClickListener(ClickActionListener(this, 3))
        findCachedView(R.id.tv_scan_homework)?.setOnClickListener(OnClickDispatcher(this, 4))
    }

    /** Loads page pageNumber under the current filters; page 1 replaces the list. */
    fun loadHomeworkList() {
        val request = HomeworkListRequestBean(
            subjectId = selectedSubject?.id,
            publishTime = selectedTime?.value,
            classId = selectedClass?.classId?.takeIf { it != -1 }?.toString(),
            scanStatus = if (isUnCheck) HomeworkListRequestBean.UNSCAN else null,
            pageNo = pageNumber
        )
        ApiClient.create(AppApi::class.java).getHomeworkList(request).enqueue(object : BaseApiCallback() {
            override fun onSuccess(data: Any?) {
                if (!isAdded) return
                val page = (data as RetrofitBaseBean<*>?)?.data as HomeworkListBean?
                val refreshLayout = findCachedView(R.id.refresh_layout) as SmartRefreshLayout
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
                if (pageNumber == 1) homeworkList.clear()
                page?.list?.let { homeworkList.addAll(it) }
                homeworkAdapter.notifyDataSetChanged()
                refreshLayout.setEnableLoadMore(page?.hasNextPage == true)
                findCachedView(R.id.tv_homework_empty)?.visibility =
                    if (homeworkList.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun showToast(msg: String?) {
                if (!isAdded) return
                (findCachedView(R.id.refresh_layout) as SmartRefreshLayout).run {
                    finishRefresh()
                    finishLoadMore()
                }
                this@HomeworkFragment.showToast(msg ?: getString(R.string.common_data_error))
            }
        })
    }

    /** Shows a filter label as open (popup showing) or closed. */
    fun applyFilterStyle(view: AppCompatTextView, isOpen: Boolean) {
        view.isSelected = isOpen
    }

    /** Asks for storage and camera, then opens the answer-sheet camera. */
    fun requestStoragePermissions() {
        requestPermissions(
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
            REQUEST_SCAN_PERMISSIONS
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_SCAN_PERMISSIONS) return
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            CameraToolActivity.startForHomework(context, "0", "作业扫描")
        } else {
            showToast("存储、拍照权限 未全部授权")
        }
    }

    companion object {
        private const val REQUEST_SCAN_PERMISSIONS = 7

        /**
         * Runs a row menu choice on the row at index: 0 re-assigns the homework, 1 downloads it,
         * 2 deletes it.
         */
        @JvmStatic
        fun handleItemAction(fragment: HomeworkFragment, action: Int, index: Int) {
            val item = fragment.homeworkList.getOrNull(index) ?: return
            val api = ApiClient.create(AppApi::class.java)
            when (action) {
                0 -> com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    .build("/homework/activity/PublishHomeworkActivity")
                    .withString("homeworkId", item.id)
                    .withString("homeworkName", item.name)
                    .withString("eduId", fragment.eduId)
                    .navigation()
                1 -> api.downloadHomework(item.id).enqueue(object : BaseApiCallback() {
                    override fun onSuccess(data: Any?) {
                        val url = (data as RetrofitBaseBean<*>?)?.data as String? ?: return
                        fragment.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }

                    override fun showToast(msg: String?) {
                        if (fragment.isAdded) fragment.showToast(msg ?: "下载失败")
                    }
                })
                2 -> api.deleteHomework(item.id).enqueue(object : BaseApiCallback() {
                    override fun onSuccess(data: Any?) {
                        val position = fragment.homeworkList.indexOf(item)
                        if (position < 0) return
                        fragment.homeworkList.removeAt(position)
                        fragment.homeworkAdapter.notifyItemRemoved(position)
                    }

                    override fun showToast(msg: String?) {
                        if (fragment.isAdded) fragment.showToast(msg ?: "删除失败")
                    }
                })
            }
        }
    }
}
